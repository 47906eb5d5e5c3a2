/*
 * Stand-in for the JPush client's TagAliasCallback (push service, served by no registry).
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

	void gotResult(int responseCode, String alias, Set<String> tags);

}
