package cn.uc.gamesdk;

/** Stand-in: what the game's own account check answers the UC SDK. */
public class GameUserLoginResult {
	public int loginResult;
	public String sid;

	public void setLoginResult(int loginResult) {
		this.loginResult = loginResult;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}
}
