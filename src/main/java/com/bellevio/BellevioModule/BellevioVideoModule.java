/*
 * Bridges a Cocos2d-x game to a rewarded-video SDK. setMainActivity must run before init, which on
 * the UI thread initializes the SDK for one media ID and spot, creates the one shared reward
 * object, attaches the listener and starts the first load. The game then polls checkShowMovie and
 * calls showMovie. The listener forwards finish and cancel to native callbacks and reloads after
 * each close, while pause, resume and destroy are passed on only once the reward object exists.
 */
package com.bellevio.BellevioModule;

import android.util.Log;

import com.jalreza.videoreward.BellevioVideoReward;
import com.jalreza.videoreward.BellevioVideoRewardListener;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class BellevioVideoModule {

    /**
     * Activity used as SDK context and for UI-thread work; init does nothing while it is still
     * null.
     */
    private static Cocos2dxActivity _main = null;
    public static void setMainActivity( Cocos2dxActivity main ){
        _main = main;
    }

    /**
     * Shared by all static methods and null until the posted init task runs, so each caller checks
     * it first.
     */
    private static BellevioVideoReward _bellevioVideoReward = null;

    /**
     * Rewritten only by checkShowMovie; the listener never updates it.
     */
    public static boolean _bCanShow = false;
    static public void init( final String mediaID, final int spotID ){
        Log.d("BellevioVideoModule", "media ID=[" + mediaID + "] SpotID=[" + spotID +"]");
        if( _main != null ){
            _main.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The static init takes an array of spot IDs, so the single spot is wrapped;
                    // spotID 5 becomes {5}.
                    int[]   spotIDs = {spotID};
                    BellevioVideoReward.init( _main, mediaID, spotIDs );

                    _bellevioVideoReward = new BellevioVideoReward( _main, mediaID, spotID );
                    _bellevioVideoReward.setBellevioVideoRewardListener( AdListener );
                    _bellevioVideoReward.load();
                }
            });
        }
    }


    static private BellevioVideoRewardListener AdListener = new BellevioVideoRewardListener() {
        @Override
        public void onLoad(int spot) {
            Log.d("BellevioVideoModule", "onLoad[java側]");
        }

        @Override
        public void onFailed(int spot) {
            Log.d("BellevioVideoModule", "onFailed[java側]");
        }

        @Override
        public void onStart(int spot) {
            Log.d("BellevioVideoModule", "onStart[java側]");
        }

        @Override
        public void onStartFailed(int spot) {
            Log.d("BellevioVideoModule", "onStartFailed[java側]");
        }

        @Override
        public void onFinished(int spot) {
            Log.d("BellevioVideoModule", "onFinished[java側]");
            onVideoCompletedSuccess();
        }

        @Override
        public void onReward(int spot) {
            Log.d("BellevioVideoModule", "onReward[java側]");
        }

        @Override
        public void onRewardCanceled(int spot) {
            Log.d("BellevioVideoModule", "onRewardCanceled[java側]");
            onVideoCancel();
        }

        @Override
        public void onClose(int spot) {
            Log.d("BellevioVideoModule", "onClose[java側]");
            // Loads the next video as soon as one is closed, so canShow can turn true again
            // without another init.
            _bellevioVideoReward.load();
        }
    };

    static public void showMovie() {
        Log.d("BellevioVideoReward", "showMovie");
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {

                // Readiness is checked when the queued task runs, not when showMovie is called.
                if (_bellevioVideoReward != null && _bellevioVideoReward.canShow()) {
                    _bellevioVideoReward.showRewardVideo();
                } else {
                    Log.d("BellevioVideoReward", "don't canShow");
                }

            }
        });
    }


    public static boolean checkShowMovie( boolean bCallback ){
            Log.d("BellevioVideoReward", "checkShowMovie");
            // Reset first so a null reward object or a failed check reports false.
            _bCanShow = false;
            if( _bellevioVideoReward != null && _bellevioVideoReward.canShow() ){
                Log.d("BellevioVideoReward", "can Show！！");
                _bCanShow = true;
            }else{
                Log.d("BellevioVideoReward", "don't canShow");
            }
            // With bCallback true the result also reaches native code via onVideoEnabled; it is
            // returned either way.
            if( bCallback ) {
                onVideoEnabled( _bCanShow );
            }
            return _bCanShow;
    }

    static public void pause(){
        if (_bellevioVideoReward != null) {
            _bellevioVideoReward.pause();
        }
    }
    static public void resume(){
        if (_bellevioVideoReward != null) {
            _bellevioVideoReward.resume();
        }
    }

    static public void destroy(){
        if( _bellevioVideoReward != null ) {
            _bellevioVideoReward.destroy();
        }
    }

    static public native void onVideoEnabled( boolean bEnabled );
    static public native void onVideoCompletedSuccess();
    static public native void onVideoCancel();
}
