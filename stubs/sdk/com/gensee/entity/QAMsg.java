/*
 * Stand-in for the Gensee live/VOD SDK (com.gensee, not served): an SDK entity that the app receives and passes on without reading it.
 */
package com.gensee.entity;

public class QAMsg {
}
