/*
 * Puts an image behind the contents of an Activity's frame layout. The image comes from the first
 * non-empty of four shared parameters: a content URI, an asset name, a URL or a file path. URI,
 * asset and path images are decoded on the calling thread into an ImageView inserted at child
 * index 0. A URL image is fetched on a background thread and posted as the layout's background.
 * The parameter used is removed whatever the outcome, and cleanUp releases the drawable, view,
 * bitmap and background.
 */
package jp.co.sysalia.mscore.ui.pva;

import android.app.Activity;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import jp.co.sysalia.android.ImageUtil;
import jp.co.sysalia.android.Resource;
import jp.co.sysalia.android.StringUtil;
import jp.co.sysalia.mscore.ui.common.MSParameterSupport;

/**
 * Activityに外部から指定された画像を背景として設定するクラス.
 */
public class MSPVAActivityImage
{
	/**
	 *  背景画像を表示するImageView.
	 */

	private ImageView imageView;

	/**
	 * パラメータで指定された画像をフレームレイアウトに背景として設定する.
	 * image_resource, image_asset, image_url, image_path の順で最初に見つかったものを使い、
	 * 使用したパラメータは削除する.
	 */
	public MSPVAActivityImage(Activity activity,FrameLayout frameLayout)
	{
		imageView = new ImageView(activity);
		// Assigned before any branch runs, so the URL thread and cleanUp see the same layout.
		fl = frameLayout;

		// Only one branch runs; if several keys are set, only the first found is used and removed,
		// and the later ones stay stored.
		if(!StringUtil.empty(MSParameterSupport.getParam("image_resource"))){
			//コンテンツURIで指定された画像

			InputStream in = null;
			try
			{
				ContentResolver cr = Resource.getContext().getContentResolver();
				//uriで開く.
				in = cr.openInputStream(Uri.parse(MSParameterSupport.getParam("image_resource")));
				// ストリームから画像データに変換
				bitmap = BitmapFactory.decodeStream(in);
				// decodeStream returns null for undecodable data; the view is still added, just
				// empty.
				imageView.setImageBitmap(bitmap);
				setImageViewToLayout(frameLayout);

			}
			catch (FileNotFoundException | SecurityException e)
			{
				//ファイルが見つからない、または読む権限がない場合は何もしない
			}catch (OutOfMemoryError e)
			{
				//メモリ不足の場合は何もしない
			}finally
			{
				if(in != null)
				{
					try
					{
						in.close();
					}
					catch (Exception e)
					{}
				}
				// Removed in finally, so the parameter is cleared even when opening or decoding
				// fails.
				MSParameterSupport.rmParam("image_resource");
			}

		}
		else if(!StringUtil.empty(MSParameterSupport.getParam("image_asset"))){
			//アセットで指定された画像

			InputStream in = null;
			try
			{
				in = Resource.getResources().getAssets().open(MSParameterSupport.getParam("image_asset"));
				// ストリームから画像データに変換
				bitmap = BitmapFactory.decodeStream(in);
				imageView.setImageBitmap(bitmap);
				setImageViewToLayout(frameLayout);
			}
			catch (IOException e)
			{
				//ファイルが開けない場合は何もしない
			}catch (OutOfMemoryError e)
			{
				//メモリ不足の場合は何もしない
			}finally
			{
				//ストリームを閉じる
				if(in != null)
				{
					try
					{
						in.close();
					}
					catch (Exception e)
					{}
				}
				MSParameterSupport.rmParam("image_asset");
			}
		}
		else if(!StringUtil.empty(MSParameterSupport.getParam("image_url"))){
			// URLで指定された画像は別スレッドで取得する

			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						// The fetch runs off the main thread, and its result is kept in the
						// drawable field so cleanUp can release it.
						drawable = ImageUtil.ImageOperations(activity, MSParameterSupport.getParam("image_url"));
						//メインスレッドで背景に設定する
						// fl is read once here, since cleanUp on the main thread may clear it.
						final FrameLayout layout = fl;
						if(layout != null){
							layout.post(new Runnable() {
								@Override
								public void run() {
									//取得できた場合のみ、cleanUp 前なら背景に設定
									if (drawable != null && fl != null) ImageUtil.setViewBackGround(fl, drawable);
								}
							});
						}
					}
					catch (OutOfMemoryError orm){}
					finally
					{

						// Removed only after the fetch ends, so until then the URL stays readable
						// through MSParameterSupport.
						MSParameterSupport.rmParam("image_url");
					}
				}
			}).start();
		}
		else if(!StringUtil.empty(MSParameterSupport.getParam("image_path"))){
			try
			{
				// pathから画像データに変換
				bitmap = BitmapFactory.decodeFile(MSParameterSupport.getParam("image_path"));
				// decodeFile returns null when the path is missing or unreadable, which leaves an
				// empty ImageView in place.
				imageView.setImageBitmap(bitmap);
				setImageViewToLayout(fl);
			}
			catch (OutOfMemoryError e)
			{
				//メモリ不足の場合は何もしない
			}finally
			{
				MSParameterSupport.rmParam("image_path");
			}
		}
	}

	/**
	 *  フレームレイアウトの最背面に画像を敷く
	 * @param flayout 画像を配置するフレームレイアウト
	 */
	private void setImageViewToLayout(FrameLayout flayout){
		// Index 0 places the image beneath every existing child so earlier-added controls stay on
		// top; MATCH_PARENT makes it fill the layout.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
		//背景画像のレイアウトに張り付け
		flayout.addView(imageView, 0, params);
	}

	/**
	 * 不要になったリソースを解放します.
	 */
	public void cleanUp() {
		if (drawable != null) {
			drawable.setCallback(null);
			drawable = null;
		}
		if (imageView != null) {
			imageView.setImageDrawable(null);
			imageView = null;
		}
		// The ImageView was cleared in the previous step, so nothing draws the bitmap once it is
		// recycled.
		if (bitmap != null){
			bitmap.recycle();
			bitmap = null;
		}
		// Clears any background set by the URL branch; once fl is null, a pending posted callback
		// fails its fl check and does nothing.
		ImageUtil.setViewBackGround(fl,null);
		fl = null;
	}

	/**
	 * 画像を設定するフレームレイアウト.
	 */
	private FrameLayout fl = null;
	/**
	 * URLから取得した画像.
	 */
	private Drawable drawable;
	/**
	 * デコードした画像.
	 */
	private Bitmap bitmap;
}
