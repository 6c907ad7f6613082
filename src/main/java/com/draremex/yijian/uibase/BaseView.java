/*
 * Empty interface with no methods, so implementing it adds no obligations.
 */
package com.draremex.yijian.uibase;

public interface BaseView {
}
