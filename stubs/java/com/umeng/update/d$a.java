// Stand-in for Umeng update's listener (obfuscated d$a): told the status of an asynchronous update check.
package com.umeng.update;

public interface d$a {
	void a(f$a status);
}
