/*
 * Builds and parses the fixed 12-byte message header. Offsets 0 to 3 hold four one-byte type
 * codes, and offsets 8 to 11 hold the data length in big-endian order. To send, set the fields
 * through the setters or setAllType, then call toHeader. To receive, construct with the bytes that
 * were read and call analHeader before using the getters. Both directions work on m_HeaderBuf, and
 * hton and getHeaderLength convert the length to and from its four bytes.
 */
package com.ralmebex.web.agent.client;

public class MLHeader extends MLHeaderBase{
	
	int		m_nDataType		=0;
	int		m_nCompType		=0;
	int		m_nCryptType	=0;
	int		m_nAuxType		=0;
	int		m_nDataLen		=0;
	
	/**
	 * Shared by toHeader and analHeader; toHeader writes into this array and returns it, and
	 * neither method touches offsets 4 to 7.
	 */
	byte[]	m_HeaderBuf		=null;

	public	MLHeader( byte[] _headerBuf )
	{
		m_HeaderBuf	=_headerBuf;
	};

	public	MLHeader()
	{
		m_HeaderBuf = new byte[ML_HEADER_SIZE];
	}
	
	public	byte[] toHeader()
	{
		byte[]	lenBuf	=null;

		m_HeaderBuf[0]	=(byte)m_nDataType;
		m_HeaderBuf[1]	=(byte)m_nCompType;
		m_HeaderBuf[2]	=(byte)m_nCryptType;
		m_HeaderBuf[3]	=(byte)m_nAuxType;

		lenBuf	=this.hton( m_nDataLen );

		System.arraycopy( lenBuf, 0, m_HeaderBuf, 8, 4 );

		return m_HeaderBuf;
	};

	//첨에 헤더를 받아야 한다. 데이터는 일단 놔두고 헤더를 처리한 후 데이터를 읽는다.
	public	boolean analHeader()
	{
		byte[]	lenBuf	=null;

		if( m_HeaderBuf.length < ML_HEADER_SIZE )
		{
			return false;
		}

		// The char cast sign-extends, so a type byte of 0x80 or more reads back as 65408 or above
		// instead of 128 to 255.
		m_nDataType		=(char)m_HeaderBuf[0];
		m_nCompType		=(char)m_HeaderBuf[1];
		m_nCryptType	=(char)m_HeaderBuf[2];
		m_nAuxType		=(char)m_HeaderBuf[3];

		lenBuf	=new byte[4];
		System.arraycopy( m_HeaderBuf, 8, lenBuf, 0, 4 );

		m_nDataLen	=this.getHeaderLength( lenBuf );

		return true;
	}

	/**
	 * Splits the length into four big-endian bytes by dividing by powers of 256, and each byte
	 * cast keeps only the low eight bits; for 300 this gives lenBuf[3]=44, lenBuf[2]=1 and zero in
	 * the others.
	 */
	public	byte[] hton( int _nLen )
	{
		int		nLen1	= 0;
		int		nLen2	= 0;
		int		nLen3	= 0;
		int		nLen4	= 0;
		byte[]	lenBuf	=new byte[4];
					
	    nLen4 = _nLen % 0x100;
		if(nLen4 > 127)
			nLen4 = nLen4 - 0x100;
		
	    lenBuf[3] = (byte)nLen4;
	    nLen3     = _nLen / 0x100;
	    if(nLen3 > 127)
	        nLen3 = nLen3 - 0x100;
	    
	    lenBuf[2] =(byte)nLen3;
	    nLen2     = _nLen / 0x10000;
	    if(nLen2 > 127)
	        nLen2 = nLen2 - 0x100;
	    lenBuf[1] =(byte)nLen2;

	    nLen1     = _nLen / 0x1000000;
	    if(nLen1 > 127)
	        nLen1 = nLen1 - 0x100;
	    lenBuf[0] =(byte)nLen1;

		return lenBuf;
	};

	public	int getHeaderLength( byte[] _lenBuf )
	{
	    int    nNum;
		int		len1	= 0;
		int		len2	= 0;
		int		len3	= 0;
		int		len4	= 0;

	    // Each signed byte is first mapped back to 0..255 and then weighted by its position, so
	    // {0,0,1,44} gives 1*256+44=300, the reverse of hton.
	    len1 = (_lenBuf[0] < 0) ? (0x100 + _lenBuf[0]) : _lenBuf[0];
	    len2 = (_lenBuf[1] < 0) ? (0x100 + _lenBuf[1]) : _lenBuf[1];
	    len3 = (_lenBuf[2] < 0) ? (0x100 + _lenBuf[2]) : _lenBuf[2];
		len4 = (_lenBuf[3] < 0) ? (0x100 + _lenBuf[3]) : _lenBuf[3];
						
	    nNum = len1 * 0x1000000 + len2 * 0x10000 + len3 * 0x100 + len4;
						
		return nNum;
	};

	public	int DataType() { return m_nDataType; }
	public	int CompType() { return m_nCompType; }
	public	int CryptType() { return m_nCryptType; }
	public	int AuxType() { return m_nAuxType; }

	public	int DataLen() { return m_nDataLen; }

	public	void DataType( int _n )	{ m_nDataType	=_n; }
	public	void CompType( int _n )	{ m_nCompType	=_n; }
	public	void CryptType( int _n ){ m_nCryptType	=_n; }
	public	void AuxType( int _n )	{ m_nAuxType	=_n; }

	public	void DataLen( int _n ) { m_nDataLen	=_n; }

	public	void setAllType		( int	nDataType
								, int	nCompType
								, int	nCryptType
								, int	nAuxType
								, int	nDataLen 
								)
	{
		this.DataType	( nDataType	);
		this.CompType	( nCompType	);
		this.CryptType	( nCryptType 	);
		this.AuxType	( nAuxType	);
		this.DataLen	( nDataLen	);
	}
	
}
