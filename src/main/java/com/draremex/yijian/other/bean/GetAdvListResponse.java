/*
 * Response wrapping the list of Advo advertisement entries.
 */
package com.draremex.yijian.other.bean;

import java.util.ArrayList;

public class GetAdvListResponse extends BaseInfo {

    public ArrayList<Advo> data;

}
