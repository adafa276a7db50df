package com.ralmebex.web.agent.parser;

/**
 * XML counterpart of jsonParser. SSOServerCheck only constructs it and reads the status XML with
 * the DOM itself, so it has no members yet.
 */
public class xmlParser {
}
