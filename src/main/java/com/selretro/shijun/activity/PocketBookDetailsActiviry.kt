/*
 * Shows one statistics entry passed in the intent extra "data" as a PocketBookTjEntity.DataBean.
 * initData copies its text fields into the views, with null fields shown as empty text. It loads
 * the entry's image with Glide, falling back to the launcher background drawable on error. Tapping
 * the image opens a full view of the same URL in a dialog that is created once and then reused.
 */
package com.selretro.shijun.activity

import android.os.Bundle
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.PocketBookTjEntity
import com.selretro.shijun.dialog.ImageViewDialog
import com.selretro.shijun.manager.ActivityStackManager
import kotlinx.android.synthetic.main.activity_pocket_book_details.*

//小本本详情
class PocketBookDetailsActiviry : BaseAppActivity() {
	private var mImageViewDialog: ImageViewDialog? = null

	override fun initView(): Int {
		return R.layout.activity_pocket_book_details
	}


	override fun initStatusBar() {
		statusBarColorForImageView()
	}

	override fun bindEvent(savedInstanceState: Bundle?) {
		btnBack.setOnClickListener {
			ActivityStackManager.getInstances().finish()
		}
	}

	override fun initData() {
		// The key "data" matches the extra that the statistics list puts in when a row is tapped.
		val data = intent.getParcelableExtra<PocketBookTjEntity.DataBean>("data")
		tvProject.text = data.p_name ?: ""
		tvStarTime.text = data.make_time ?: ""
		tvGCK.text = data.gc_money ?: ""
		tvYK.text = data.yk_invoice ?: ""
		tvJX.text = data.jx_invoice ?: ""
		tvDKYJ.text = data.sy_invoice ?: ""
		tvSKYJ.text = data.yj_invoice ?: ""
		tvGZDF.text = data.gz_money ?: ""
		tvGLF.text = data.gl_money ?: ""
		tvHJ.text = data.money ?: ""
		Glide.with(mContext)
				.load(data.img ?: "")
				.apply(RequestOptions().error(R.drawable.ic_launcher_background).dontAnimate())
				.into(ivImg)
		ivImg.setOnClickListener {
			ImageViewDialog(data.img ?: "")
		}
	}
	 // Inside this method, ImageViewDialog(mContext) takes a Context, so it resolves to the dialog
	 // class constructor. The String call from the image click resolves to this method.
	 fun ImageViewDialog(url:String){
		// The dialog is built on the first tap only; later taps call showView with the URL again.
		if (mImageViewDialog == null) {
			mImageViewDialog = ImageViewDialog(mContext)
		}
		mImageViewDialog?.showView(url)
	}
}
