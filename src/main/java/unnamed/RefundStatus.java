/*
 * Refund states that are built from an integer position and shown as Chinese labels through
 * toString.
 */
package unnamed;

/**
 * @描述 退款状态
 */
public enum RefundStatus {
	UNREFUND //申请退款
	,REFUND_UNDER_AUDIT //退款审核中
	,REFUNDED //已退款
	,REFUND_AUDIT_FAILED //申请退款
	,UNDEFINE; // 未定义状态
	
	public static RefundStatus intToStatus(int state){
		// The position must lie in 0..4; for example 2 maps to REFUNDED, and -1 or 5 map to
		// UNDEFINE, so reordering the constants changes the mapping.
		if(state >=0 && state <= RefundStatus.values().length -1 ){
			return RefundStatus.values()[state];
		}
		return RefundStatus.UNDEFINE;
	}
	
	public String toString(){
		// This default stays in place for UNDEFINE, which has no case of its own.
		String result="未定义状态";
		switch (this){
			case UNREFUND:
				result="申请退款";
				break;
			case REFUND_UNDER_AUDIT:
				result="退款审核中";
				break;
			case REFUNDED:
				result="已退款";
				break;
			case REFUND_AUDIT_FAILED:
				result="申请退款";
				break;
		}
		return result;
	}
}
