/*
 * Holds one word and its definition text as mutable fields, and both stay null until their setters
 * are called.
 */
package com.pelvitec.ScrabbleTimer.WaliTimer;

public class Definition {
	private String definition;
	private String word;
	
		
	public String getDefinition() {
			return definition;
		}
	public void setDefinition(String definition) {
			this.definition = definition;
		}
	public String getWord() {
		return word;
	}
	public void setWord(String word) {
		this.word = word;
	}
	

}
