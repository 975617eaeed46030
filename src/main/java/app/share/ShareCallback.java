/*
 * Success and error notifications that ShareManager.share hands to the platform.
 */
package app.share;

public interface ShareCallback {

	void onSuccess();
	void onError();
}
