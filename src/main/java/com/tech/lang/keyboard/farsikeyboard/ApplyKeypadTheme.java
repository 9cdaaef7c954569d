/*
 * Theme picker that shows every image in the assets themes folder in a grid. When one is tapped it
 * saves the position as theme_no and resets the saved text colors. Unless the user keeps a saved
 * photo, it also renders the background asset at the same position into keyboard_image.png in the
 * files directory. Settings go through one default-preferences editor and through static
 * FarsiUtils fields such as screen width, current theme and the savephoto flag. After a choice the
 * activity finishes, either by starting StartingActivity or by returning the position to its
 * caller, as the flgbool extra decides.
 */
package com.tech.lang.keyboard.farsikeyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

@SuppressLint("NewApi")
public class ApplyKeypadTheme extends Activity implements AdapterView.OnItemClickListener  {

	GridView themegrid;
	ImageButton previewButton;
	Typeface titlestyle;
	SharedPreferences prefs;
	/**
	 * One editor is shared by onItemClick and its dialog callbacks, and puts accumulate until the
	 * next apply or commit.
	 */
	SharedPreferences.Editor edit;

	/**
	 * Asset URIs for the grid, where a theme's grid position is the number saved as theme_no and
	 * also the index into the background listing.
	 */
	ArrayList<String> gridArray = new ArrayList<String>();
	ArrayList<String> backgroundArray = new ArrayList<String>();
	String[] themeNames, backgroundNames;

	ImageButton backButton;
	DisplayImageOptions options;
	/**
	 * Set in onCreate and used as the context of the theme alert dialog.
	 */
	public static ApplyKeypadTheme act;
	PopupWindow pwindow;
	String[] arr = { "Preview", "Tell your friend",
	"Rate Us" };
	int pad,padding,h;
	AdRequestHandler adhandler;
	String intrestialid;
	/**
	 * True when launched with the flgbool extra, and then leaving goes to StartingActivity instead
	 * of returning a result.
	 */
	boolean fromStartScreen;

	public void onStart() {
		super.onStart();
		// Analytics start and stop are paired with onStart and onStop.
		EasyTracker.getInstance(this).activityStart(this);
	}

	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
	@Override
	protected void onResume() {
		// A new ad handler is built on every resume, and onItemClick uses the latest one for the
		// interstitial.
		intrestialid =getResources().getString(R.string.khmerinterestial);
		adhandler = new AdRequestHandler(intrestialid, this,this);
		adhandler.requestIntrestial_handler(this);
		adhandler.show_banner();
		super.onResume();
	}

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.applytheme_activity);

		titlestyle = Typeface.createFromAsset(getAssets(),
				"AvenirLTStd-Medium.otf");
		TextView title = (TextView) findViewById(R.id.textView1);
		title.setTypeface(titlestyle);

		act = this;
		// The launching intent must carry an extras bundle, and a missing flgbool reads as false.
		fromStartScreen=getIntent().getExtras().getBoolean("flgbool", false);
		// Row padding scales with screen width: a width of 600, for example, falls in the second
		// band and gives padding 7.
		if(FarsiUtils.w< 480){
			padding = 5;
			pad = 5;
			h = 197;
		}
		else if(FarsiUtils.w< 700){
			padding = 7;
			pad = 5;
			h = 290;
		}
		else{
			padding = 12;
			pad = 6;
			h = 430;
		}
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		edit = prefs.edit();

		// The loader singleton must be configured before the adapter below asks it for images.
		initImageLoader(getApplicationContext());
		// Images are cached in memory and on disk and decoded as RGB_565, which uses two bytes per
		// pixel instead of four.
		options = new DisplayImageOptions.Builder().showImageOnLoading(0)
				.showImageForEmptyUri(Color.GREEN)
				.showImageOnFail(Color.BLACK).cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
				.build();

		try {
			// If listing fails, themeNames stays null and the loop below throws.
			themeNames = listAssets("themes");
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The asset listing order fixes the grid order and so the theme numbers.
		for (int i = 0; i < themeNames.length; i++) {
			gridArray.add("assets://themes/" + themeNames[i]);
		}
		try {
			backgroundNames = listAssets("background");
		} catch (IOException e) {
			e.printStackTrace();
		}
		// setDefaultPhoto lists this folder again, so the theme at position i pairs with the i-th
		// background in listing order.
		for (int i = 0; i < backgroundNames.length; i++) {
			backgroundArray.add("assets://background/" + backgroundNames[i]);
		}

		themegrid = (GridView) findViewById(R.id.grid_theme);


		// Both lists are filled before the adapter is attached because it reads gridArray
		// directly.
		CustomAdapter adapter = new CustomAdapter();
		themegrid.setAdapter(adapter);
		themegrid.setOnItemClickListener(this);


		previewButton = (ImageButton) findViewById(R.id.btnpreview);

		previewButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				openPopupMenu(ApplyKeypadTheme.this, previewButton);

			}
		});
		backButton = (ImageButton) findViewById(R.id.backpressbtn);

		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				onBackPressed();
			}
		});
	}

	// popup window view(overflow view)

	@SuppressLint("NewApi")
	public void openPopupMenu(Context context, ImageButton btn) {

		pwindow = new PopupWindow(this);

		pwindow.setBackgroundDrawable(new BitmapDrawable());
		View contentView = getLayoutInflater().inflate(R.layout.pop_window,null);

		TextView t1 = (TextView) contentView.findViewById(R.id.textView1);
		TextView t2 = (TextView) contentView.findViewById(R.id.textView2);
		TextView t3 = (TextView) contentView.findViewById(R.id.textView3);
		t1.setTypeface(titlestyle);
		t2.setTypeface(titlestyle);
		t3.setTypeface(titlestyle);

		pwindow.setContentView(contentView);
		LinearLayout shareRow = (LinearLayout) contentView.findViewById(R.id.llSetting);
		LinearLayout rateRow = (LinearLayout) contentView.findViewById(R.id.llRate);
		LinearLayout moreRow = (LinearLayout) contentView.findViewById(R.id.llMore);

		shareRow.setOnClickListener(new View.OnClickListener() {

			// The share entry starts a share, rate opens the store listing and more opens the
			// developer page; each closes the popup.
			public void onClick(View v) {

				AppDataClass.doShare(getApplicationContext());
				pwindow.dismiss();
			}
		});

		rateRow.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				AppDataClass.doRate(getApplicationContext());
				pwindow.dismiss();
			}
		});

		moreRow.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				AppDataClass.OpenDevloperAccount(getApplicationContext());
				pwindow.dismiss();
			}
		});


		// Focusable and outside-touchable, so the popup takes key input and a tap outside closes
		// it.
		pwindow.setFocusable(true);
		pwindow.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		pwindow.setOutsideTouchable(true);
		// Shown below the preview button, shifted by the given offsets.
		pwindow.showAsDropDown(btn, 51, 20, 20);

	}

	//custom adapter for theme

	class CustomAdapter extends BaseAdapter {


		@Override
		public int getCount() {

			// One cell per theme asset.
			return gridArray.size();
		}

		@Override
		public Object getItem(int position) {

			return gridArray.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The id is the position, which is also the theme number.
			return position;
		}

		/**
		 * Builds a new view tree on every call without reusing convertView. The tree is an outer
		 * LinearLayout with the row padding, a 300-pixel-high wrapper, and an inner layout whose
		 * margins come from the preview dimensions and which holds the preview image.
		 */
		@SuppressWarnings("deprecation")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {


			LinearLayout llout = new LinearLayout(getApplicationContext());
			llout.setPadding(0, padding, 0,padding);

			RelativeLayout rl = new RelativeLayout(getApplicationContext());
			RelativeLayout rl1 = new RelativeLayout(getApplicationContext());
			RelativeLayout rl2 = new RelativeLayout(getApplicationContext());

			rl2.setLayoutParams(new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, 300));

			rl.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);

			ImageView iv = new ImageView(getApplicationContext());
			ImageView ivtheme = new ImageView(getApplicationContext());

			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			ivtheme.setScaleType(ImageView.ScaleType.FIT_XY);

			RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, 300);
			RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, 300);

			param.setMargins((int)getResources().getDimension(R.dimen.preview_margin_left), (int)getResources().getDimension(R.dimen.preview_margin_top), (int)getResources().getDimension(R.dimen.preview_margin_right), (int)getResources().getDimension(R.dimen.preview_margin_bottom));


			rl.setLayoutParams(param);
			rl1.setLayoutParams(param1);
			iv.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			ivtheme.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

			// Loads the asset asynchronously, so the cell is returned before the image arrives.
			ImageLoader.getInstance().displayImage(gridArray.get(position), iv);


			ImageView selectedImage = new ImageView(getApplicationContext());
			selectedImage.setBackgroundResource(R.drawable.select_arrow);
			RelativeLayout.LayoutParams selectedParam =new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			selectedParam.addRule(RelativeLayout.CENTER_IN_PARENT);
			selectedImage.setLayoutParams(selectedParam);

			RelativeLayout mask = new RelativeLayout(getApplicationContext());
			RelativeLayout.LayoutParams maskParam =new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			// Translucent black, where alpha 0x66 is 102 of 255 (about 40 percent), dimming the
			// selected preview.
			mask.setBackgroundColor(Color.parseColor("#66000000"));
			mask.setLayoutParams(maskParam);

			RelativeLayout border = new RelativeLayout(getApplicationContext());
			RelativeLayout.LayoutParams borderParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			border.setBackgroundResource(R.drawable.white_border);
			border.setLayoutParams(borderParam);

			// Children stack in add order, so the mask, border and arrow added next draw above the
			// preview.
			rl.addView(ivtheme);
			rl.addView(iv);


			// Only the cell matching the current static theme number gets the selection overlay.
			if(position==FarsiUtils.themeNo){
				rl.addView(mask);
				rl.addView(border);
				rl.addView(selectedImage);
			}
			rl1.addView(rl);
			rl2.addView(rl1);
			llout.addView(rl2);
			return llout;
		}
	}


	@Override
	public void onBackPressed() {

			// From the start screen StartingActivity is started before this activity finishes, and
			// otherwise the activity simply closes.
			if(fromStartScreen)
				startActivity(new Intent(getApplicationContext(), StartingActivity.class));
			super.onBackPressed();
			finish();
	}


	/**
	 * Opens the store page for the given package through the market scheme, and startActivity
	 * throws if no app handles it.
	 */
	private void openMarketPage(String pname) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=" + pname));
		startActivity(intent);
	}

	/**
	 * Names of the entries directly under the given assets folder.
	 */
	private String[] listAssets(String folderName) throws IOException {

		return getAssets().list(folderName);
	}

	/**
	 * Configures the shared loader with lowered thread priority, one cached size per image in
	 * memory, MD5-hashed disk cache file names, and LIFO order so the most recently requested
	 * images load first.
	 */
	public static void initImageLoader(Context context) {

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context).threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		ImageLoader.getInstance().init(config);
	}

	@SuppressLint("NewApi")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position,long id) {

		// Text colors are reset by storing the static FarsiUtils arrays comma-joined with a
		// trailing comma, so colors {a, b} become a,b, and the flag is cleared both in memory and
		// in preferences.
		FarsiUtils.isTextColorSet = false;
		StringBuilder textColors = new StringBuilder();
		for (int i = 0; i < FarsiUtils.themeTextColor.length; i++) {
			textColors.append(FarsiUtils.themeTextColor[i]).append(",");
		}
		edit.putString("textcolor", textColors.toString());
		
		StringBuilder previewTextColors = new StringBuilder();
		for (int i = 0; i < FarsiUtils.themepreviewTextColor.length; i++) {
			previewTextColors.append(FarsiUtils.themepreviewTextColor[i]).append(",");
		}
		edit.putString("previewtextcolor", previewTextColors.toString());
		
		edit.putBoolean("isTextColorSet", false);

		// With a saved photo the user is asked whether to replace it. Yes clears savephoto and
		// renders the theme background, while No keeps the photo and only saves the theme number.
		if(FarsiUtils.savephoto){
			AlertDialog.Builder  builder = new AlertDialog.Builder(act);
			builder.setCancelable(false);
			builder.setMessage(R.string.Alert_string)
			.setPositiveButton("Yes", new DialogInterface.OnClickListener() { 
				@SuppressLint("NewApi")
				@Override
				public void onClick(DialogInterface dialog, int which) {

					// The interstitial is shown before the activity finishes.
					adhandler.showInterstitial();
					
					edit.putInt("theme_no", position);
					edit.putBoolean("savephoto", false);
					FarsiUtils.savephoto = false;
					setDefaultPhoto(position);

					if (FarsiUtils.isUpHoneycomb)
						edit.apply();
					else
						edit.commit();
					// From the start screen the picker finishes and reopens StartingActivity, and
					// otherwise it returns the position under selected with RESULT_OK.
					if(fromStartScreen){
						finish();
						startActivity(new Intent(getApplicationContext(),StartingActivity.class));
					}
					else{
						Intent it = new Intent();
						it.putExtra("selected", position);
						setResult(Activity.RESULT_OK,it);
						finish();
					}
				}
			})
			.setNegativeButton("No", new DialogInterface.OnClickListener() { 
				@SuppressLint("NewApi")
				@Override
				public void onClick(DialogInterface dialog, int which) {
					adhandler.showInterstitial();
					edit.putInt("theme_no", position);
					if (FarsiUtils.isUpHoneycomb)
						edit.apply();
					else
						edit.commit();

					if(fromStartScreen){

						finish();
						startActivity(new Intent(getApplicationContext(),StartingActivity.class));
					}
					else{
						Intent it = new Intent();
						it.putExtra("selected", position);
						setResult(Activity.RESULT_OK,it);
						finish();
					}
				}
			})
			.show();
		}else{

			// Without a saved photo the theme background is rendered at once.
			adhandler.showInterstitial();
			
			edit.putInt("theme_no", position);
			setDefaultPhoto(position);

			if (FarsiUtils.isUpHoneycomb)
				edit.apply();
			else
				edit.commit();

			if(fromStartScreen){
				finish();
				startActivity(new Intent(getApplicationContext(),StartingActivity.class));
			}
			else{
				Intent it = new Intent();
				it.putExtra("selected", position);
				setResult(Activity.RESULT_OK,it);
				finish();
			}
		}
		// The dialog does not block, so when it is shown these lines run before the user answers.
		// The old theme number is recorded before themeNo is overwritten, and swapping the steps
		// would store the new number as the previous one.
		FarsiUtils.previousSelectedThemeno = FarsiUtils.themeNo;
		edit.putInt("previousSelectedThemeno", FarsiUtils.previousSelectedThemeno);
		if (FarsiUtils.isUpHoneycomb)
			edit.apply();
		else
			edit.commit();
		FarsiUtils.themeNo = position;
	}
	
	/**
	 * Renders the background asset at this position into keyboard_image.png in the files
	 * directory, replacing any earlier file. It decodes in two passes, bounds first and then
	 * downsampled, and then stretches the result to the screen width by the keyboard_height
	 * dimension. position must index the background listing.
	 */
	private void setDefaultPhoto(int position) {

		
		File currentPhoto = new File(getFilesDir() + "/keyboard_image.png");
		
		try {
			// Each step reopens the asset stream and closes it after use.
			getAssets().open("background/"+ getAssets().list("background")[position]).close();
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// Bounds-only decoding fills outWidth and outHeight without allocating pixels, and the
			// sample size is derived from them.
			opts.inJustDecodeBounds = true;
			InputStream bounds = getAssets().open("background/"+ getAssets().list("background")[position]);
			BitmapFactory.decodeStream(bounds, new Rect(0, 0, 0, 0), opts);
			bounds.close();
			opts.inSampleSize = FarsiUtils.calculateInSampleSize(opts, FarsiUtils.w, (int)getResources().getDimension(R.dimen.keyboard_height));
			opts.inJustDecodeBounds = false;
			InputStream image = getAssets().open("background/"+ getAssets().list("background")[position]);
			Bitmap resizeBitmap = BitmapFactory.decodeStream(image, new Rect(0, 0, 0, 0), opts);
			image.close();

			// Forces the exact target size whatever the source aspect ratio, and with filter false
			// no bilinear filtering is applied.
			Bitmap finalbitmap = Bitmap.createScaledBitmap(resizeBitmap,FarsiUtils.w, (int)getResources().getDimension(R.dimen.keyboard_height), false);
			
			FileOutputStream output = new FileOutputStream(currentPhoto);
			// PNG is lossless, so the quality value 100 has no effect.
			finalbitmap.compress(Bitmap.CompressFormat.PNG, 100,output);
			output.close();
			
		} catch (IOException e) {
			// Only I/O errors are caught, and they show a generic toast.
			Toast.makeText(getApplicationContext(), "Exception", Toast.LENGTH_LONG).show();
		}
		
	}
}
