package com.zenvetix.ads.lib.keywords;

import java.util.regex.Pattern;

import com.zenvetix.ads.lib.interfaces.IKeyword;

/**
 * Keyword set read from one fixed string, the keywords separated by the given separator. The
 * subclass supplies the string; it is split the first time a keyword is needed.
 */
public abstract class StaticStringKeywordSetBase implements IKeyword {
	protected String _separator;
	private String[] _keywords = null;
	private int _current = 0;
	
	public StaticStringKeywordSetBase(String separator)
	{
		_separator = separator;
	}
	
	public abstract String getString();
	
	private String[] keywords()
	{
		if(_keywords == null)
		{
			String keys = getString();
			
			if(keys == null || keys.length() == 0)
			{
				_keywords = new String[0];
			}
			else
			{
				_keywords = keys.split(Pattern.quote(_separator));
			}
		}
		
		return _keywords;
	}

	@Override
	public boolean isKeywordSupplied() 
	{
		return keywords().length > 0;
	}

	@Override
	public String getKeyword() 
	{
		if(keywords().length > 0)
		{
			return keywords()[_current];
		}
		
		return null;
	}

	@Override
	public void nextKeyword() 
	{
		if(keywords().length > 0)
		{
			// wraps to the first keyword after the last
			_current = (_current + 1) % keywords().length;
		}
	}
}
