/*
 * Stand-in for the Umeng update SDK's update answer (a hosted update service, not rebuilt here);
 * no update is ever served, so it holds nothing.
 */
package com.umeng.update;

public class UpdateResponse {
}
