package com.pelvitec.ScrabbleTimer.WaliTimer;

public class Definition {
	private String definition;
	private String word;
	
		
	public String getDefinition() {
			return word;
		}
	public void setDefinition(String definition) {
			this.word = definition;
		}
	public String getWord() {
		return definition;
	}
	public void setWord(String word) {
		this.definition = word;
	}
	

}
