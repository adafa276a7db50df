-- Stand-in for Oracle's TO_DATE on H2 (the console's database runs on H2 in MODE=Oracle in place of Oracle).
-- Oracle reads 'yyyyMMdd HHmmss' strings, with a space, through the format 'yyyymmddhh24miss'; H2's own
-- TO_DATE refuses them. This alias replaces it (the URL sets BUILTIN_ALIAS_OVERRIDE=TRUE): blanks are
-- dropped from value and format, and the Oracle format items yyyy, mm, dd, hh24, mi and ss are read.
CREATE ALIAS IF NOT EXISTS TO_DATE AS $$
java.sql.Timestamp toDate(String value, String format) throws java.text.ParseException {
	if (value == null) return null;
	String pattern = format.toLowerCase().replace(" ", "").replace("hh24", "HH").replace("mi", "NN")
		.replace("mm", "MM").replace("NN", "mm");
	return new java.sql.Timestamp(new java.text.SimpleDateFormat(pattern).parse(value.replace(" ", "")).getTime());
}
$$;
