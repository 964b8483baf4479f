package cn.uc.gamesdk.info;

/** Stand-in: a payment the game asks the UC SDK for. */
public class PaymentInfo {
	public String customInfo;
	public int serverId;
	public String roleId;
	public String roleName;
	public float amount;
	public String transactionNumCP;

	public void setCustomInfo(String customInfo) {
		this.customInfo = customInfo;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}

	public void setTransactionNumCP(String transactionNumCP) {
		this.transactionNumCP = transactionNumCP;
	}
}
