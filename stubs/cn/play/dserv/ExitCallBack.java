// Stand-in for the carrier game service's answer to the exit confirmation.
package cn.play.dserv;

public interface ExitCallBack {
	void exit();

	void cancel();
}
