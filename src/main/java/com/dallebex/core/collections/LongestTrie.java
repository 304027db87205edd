package com.dallebex.core.collections;

/**
 * Trie data structure (also called Prefix tree).
 * Use this for best-fit matching prefix strings.
 * 
 */
public interface LongestTrie {

	/**
	 * Inserts a string into the trie.
	 */
	public void insert(String string);

	/**
	 * Returns the longest prefix that matches the search string among this
	 * tries prefixes.
	 */
	public String getMatchedLongestPrefix(String string);

}
