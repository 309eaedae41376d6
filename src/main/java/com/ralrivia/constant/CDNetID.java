/*
 * Holds the app's version-update endpoint as one public string constant.
 */
package com.ralrivia.constant;

public class CDNetID {
	
    /** 版本更新接口 **/
    public static final String UPDATE_URL = "http://api.fir.im/apps/latest/YOUR_APP_ID";
    
}
