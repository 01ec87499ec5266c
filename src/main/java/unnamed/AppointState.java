/*
 * Maps appointment state codes to constants and localized labels. getState returns UNMAKE for null
 * or empty input and NONE for any unrecognised code.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.valtelin.huifenxiang.R;

//预约的状态
public enum AppointState   {
	UNCON,USED, UNUSE, CAN,UNARR,UNMAKE,NONE;

	public static AppointState getState(String state){
		if(TextUtils.isEmpty(state)){
			return UNMAKE;
		}
		return  state.equals("UNCON") ? UNCON :
				state.equals("USED") ? USED :
				state.equals("UNUSE") ? UNUSE :
				state.equals("CAN") ? CAN :
				state.equals("UNARR") ? UNARR :
				state.equals("UNMAKE") ? UNMAKE : NONE;
	}

	public String getDesc(Context context){
		String[] states = context.getResources().getStringArray(R.array.appoint_state);

		// Labels are looked up by ordinal, so the string array must follow declaration order; an
		// ordinal past its end yields the fallback text.
		if( this.ordinal() >= states.length ){
			return "未知";
		}
		return states[this.ordinal()];
	}
}
