/*
 * Lazily created singleton wrapping a ThreadPoolExecutor; init builds a cached-style pool, and
 * execute then forwards each Runnable to it, so init must run before execute.
 */
package com.draremex.yijian.mvpbase.model;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * <p>
 * TODO: 线程池
 * </p>
 */
public class ThreadPoolModel{


    private volatile static ThreadPoolModel mInstance;

    private ThreadPoolModel(){

    }
    public static ThreadPoolModel getInstance(){
        if(mInstance == null){
            synchronized (ThreadPoolModel.class){
                if(mInstance == null){
                    mInstance = new ThreadPoolModel();
                }
            }
        }
        return mInstance;
    };
    private ThreadPoolExecutor mExecutor;
    public ThreadPoolModel init(){
        mExecutor = newCachedThreadPool();
        return  mInstance;
    }

    private ThreadPoolExecutor newFixedThreadPool(int nThreads){
        return new ThreadPoolExecutor(nThreads, nThreads, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
    }

    /**
     * No core threads and no upper bound: the SynchronousQueue holds no tasks, so each task goes
     * straight to an idle thread or a new one, and threads idle for 60 seconds end.
     */
    private ThreadPoolExecutor newCachedThreadPool(){
        return new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>());
    }

    /**
     * Throws NullPointerException with a hint when init has not run, because mExecutor stays null
     * until then.
     */
    public void execute(Runnable runnable){
        if(mExecutor == null){
            throw new NullPointerException("The threadPool is not exist," +
                    "maybe you should call ThreadPoolModel.init() first?");
        }
        mExecutor.execute(runnable);
    }

}
