/*
 * Plain bean for four response fields: the short-named s and m, a query flag and a server time
 * kept as a long, each with a getter and setter, and a toString that prints all four on one line.
 */
package com.draremex.yijian.mvpbase.bean;

public class BaseResponse {

    private int s;

    private String m;

    private boolean query;

    private long currServerDate;

    public int getS() {
        return s;
    }

    public void setS(int s) {
        this.s = s;
    }

    public String getM() {
        return m;
    }

    public void setM(String m) {
        this.m = m;
    }

    public boolean isQuery() {
        return query;
    }

    public void setQuery(boolean query) {
        this.query = query;
    }

    public long getCurrServerDate() {
        return currServerDate;
    }

    public void setCurrServerDate(long currServerDate) {
        this.currServerDate = currServerDate;
    }

    @Override
    public String toString() {
        // Wraps m in single quotes so an empty value still shows up clearly in the printed text.
        return "BaseResponse{" +
                "s=" + s +
                ", m='" + m + '\'' +
                ", query=" + query +
                ", currServerDate=" + currServerDate +
                '}';
    }
}
