/* Stand-in for the Umeng share SDK. */
package com.umeng.socialize.bean;

public class SocializeEntity {
}
