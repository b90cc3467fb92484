package com.telneza.gameofnumbers.beans;

/**
 * One row of the high score list: the user's name and score for a play option.
 */
public class HignScoreDetailsBean {
	private String userName;
	private String userScore;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserScore() {
		return userScore;
	}

	public void setUserScore(String userScore) {
		this.userScore = userScore;
	}
}
