/*
 * Exception subclass built from either a message string or a wrapped cause.
 */
package com.draremex.yijian.utils.duration.exception

class GetRidPrefixFailException : Exception {
    constructor(s: String) : super(s)

    constructor(throwable: Throwable) : super(throwable)
}
