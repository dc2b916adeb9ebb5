/*
 * Runs call() on a background thread and hands its result to onSuccess on the main thread through
 * UIUtils.post. An exception from either step goes to onException, which by default only logs it.
 */
package com.zenvetia.ferrari.presentation.utils;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * call()在后台线程执行，onSuccess回到主线程；同一个实例可以多次execute
 */
public abstract class SafeAsyncTask<ResultT> implements Callable<ResultT> {

	/**
	 * One thread shared by every subclass, so all tasks run one after another in submission order,
	 * and a slow call delays the rest.
	 */
	private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

	public abstract ResultT call() throws Exception;

	protected void onSuccess(ResultT t) throws Exception {
	}

	protected void onException(Exception e) {
		LogUtils.e("SafeAsyncTask " + e);
	}

	public void execute() {
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				try {
					final ResultT result = call();
					UIUtils.post(new Runnable() {
						@Override
						public void run() {
							try {
								onSuccess(result);
							} catch (Exception e) {
								onException(e);
							}
						}
					});
				} catch (Exception e) {
					onException(e);
				}
			}
		});
	}
}
