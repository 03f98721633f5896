/*
 * Bridges a Cocos2d-x game to Unity Ads for the single placement "video". setMainActivity must be
 * called first, because init queues UnityAds.initialize on the GL thread with that activity and
 * the shared listener. The game polls checkShowMovie and calls showMovie, and both ask
 * UnityAds.isReady for the placement. When a video ends the listener posts onVideoCompletedSuccess
 * or onVideoCancel back to the GL thread. Start, ready and error events are only logged, and
 * hideMovie does nothing.
 */
package com.tornevel.UnityAdsModule;

import android.util.Log;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class UnityAdsModule {

    public static Cocos2dxActivity _main = null;
    /**
     * Result of the last checkShowMovie; only that method writes it.
     */
    static private boolean _bCanShow = false;
    /**
     * Placement ID used by every readiness check and show call.
     */
    static private String _sPlaceID = "video";

    public static void setMainActivity( Cocos2dxActivity main ){
        _main = main;
    }


    public static void init( final String gameID ){
        Log.d("UnityAdsModule", "init ID=" + gameID );
        // Unlike the Bellevio module, initialization is queued on the GL thread rather than the UI
        // thread; _main must already be set when it runs.
        Cocos2dxGLSurfaceView.getInstance().queueEvent( new Runnable() {
            @Override
            public void run() {
                UnityAds.initialize( _main, gameID, AdListener );
            }
        });

    }

    static private IUnityAdsListener AdListener = new IUnityAdsListener() {
        @Override
        public void onUnityAdsStart(String placementId) {
            // ビデオ再生開始
            Log.d("UnityAdsModule", "onUnityAdsStart[java側] PlaceID=" + placementId );
        }
        @Override
        public void onUnityAdsReady(String placementId) {
            // 準備完了
            Log.d("UnityAdsModule", "onUnityAdsReady[java側] PlaceID=" + placementId );
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            // ビデオ終了
            Log.d("UnityAdsModule", "onUnityAdsFinish[java側] PlaceID=" + placementId );


            // Only COMPLETED counts as a finished video; SKIPPED and any other state both lead to
            // onVideoCancel and differ only in the log line.
            if( finishState == UnityAds.FinishState.COMPLETED ) {
                Log.d("UnityAdsModule", "onUnityAdsFinish[java側] COMPLETE" );
                // The listener does not call the native methods directly but posts each one to the
                // GL thread through the activity.
                _main.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        onVideoCompletedSuccess();
                    }
                });
            }
            // ビデオがスキップされた
            else if( finishState == UnityAds.FinishState.SKIPPED ) {
                Log.d("UnityAdsModule", "onUnityAdsFinish[java側] SKIPPED" );
                _main.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        onVideoCancel();
                    }
                });
            }
            else {
                Log.d("UnityAdsModule", "onUnityAdsFinish[java側] ERROR" );
                _main.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        onVideoCancel();
                    }
                });
            }
        }
        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
            Log.d("UnityAdsModule", "onUnityAdsError[java側]=" + message );
        }
    };

    public static void showMovie() {
        Log.d("UnityAdsModule", "showMovie");

        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                // Readiness is checked when the queued task runs; if the placement is not ready,
                // nothing is shown and no native callback fires.
                if (UnityAds.isReady(_sPlaceID)) {
                    UnityAds.show(_main, _sPlaceID);
                } else {
                    Log.d("UnityAdsModule", "don't canShow");
                }
            }
        });
    }
    public static void hideMovie() {}

    public static boolean checkShowMovie( boolean bCallback ){
        Log.d("UnityAdsModule", "checkShowMovie");
        // Cleared first so any not-ready case returns false.
        _bCanShow = false;
        if( UnityAds.isReady( _sPlaceID ) ){
            Log.d("UnityAdsModule", "can Show！！");
            _bCanShow = true;
        }else{
            Log.d("UnityAdsModule", "don't canShow");
        }
        // With bCallback true the result also reaches native code through onVideoEnabled;
        // otherwise only the return value carries it.
        if( bCallback ) {
            onVideoEnabled( _bCanShow );
        }
        return _bCanShow;
    }


    /**
     * Implemented in native code and called from the listener and checkShowMovie to report results
     * to the game.
     */
    static public native void onVideoEnabled( boolean bEnabled );
    static public native void onVideoCompletedSuccess();
    static public native void onVideoCancel();
}
