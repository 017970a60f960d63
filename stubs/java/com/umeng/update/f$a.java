// Stand-in for Umeng update's response status (obfuscated f$a).
package com.umeng.update;

public enum f$a { SUCCESS, FAIL }
