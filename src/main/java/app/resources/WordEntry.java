package app.resources;

/**
 * One text entry of the about page, such as the version line.
 */
public class WordEntry {
	String word;

	public WordEntry word(String word) {
		this.word = word;
		return this;
	}
}
