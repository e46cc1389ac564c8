/*
 * Runs the collage editing screen. onCreate finds the views, adds a Photo_SorterView inside rel,
 * fills the horizontal strip from Global.imgid1 and wires the buttons. Photos and custom
 * backgrounds share one pick-then-crop path: the picked image is copied into mFileTemp, the crop
 * screen works on that file, and the result is decoded from the same file. Global.pick_target, set
 * by the button that opened the picker, decides whether the image is loaded into the sorter view
 * or becomes relsave's background. Three 0/1 int flags track which panel is open, and Done copies
 * relsave's drawing cache into Global.bp before starting Last_activity.
 */
package com.obdedex.photomixerollage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import yuku.ambilwarna.AmbilWarnaDialog;
import yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener;

public class Second_Activity extends Activity {

	ImageView gallery, back, btext, bstickers, ivdelete, back_default, back_gallery, ivstickers, ivback, bdone, ivbackground;
	HorizontalListView traka;
	RelativeLayout bdv2, bdv3, relsave;
	RelativeLayout photoSorter_layout, rel;
	Photo_SorterView ps, photosorter;
	Animation out, in;

	/**
	 * Each flag holds 0 or 1: trakaShown for the background strip, stickersShown for the sticker
	 * toggle and galleryShown for the background-source menu; opening one panel resets the others'
	 * flags.
	 */
	int trakaShown = 0, stickersShown = 0, galleryShown = 0;
	LinearLayout background_gallery;
	StickerAdapter adp;
	EditText editAddText;
	/**
	 * frame keeps its default 0 when it is passed to the sorter view; textColor is both the color
	 * of new text bitmaps and the color picker's starting color.
	 */
	int frame, textColor = Color.BLACK;
	Drawable pickedDrawable;
	String path;
	ImageView home;

	/**
	 * The lifecycle methods below forward onResume, onPause and onBackPressed to this ad helper.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);

	@SuppressLint("CutPasteId")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The ad SDK is initialized with the shared account id and key before the first ad is
		// shown and the next one is loaded.
		StartAppSDK.init(this, Global.acc_id, Global.app_key, true);
		startAppAd.showAd();
		startAppAd.loadAd();

		setContentView(R.layout.edit_activity);
		overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);

		try {
			back = (ImageView) findViewById(R.id.back);

			bdv2 = (RelativeLayout) findViewById(R.id.bdv2);
			bdv3 = (RelativeLayout) findViewById(R.id.bdv3);
			photoSorter_layout = (RelativeLayout) findViewById(R.id.photosortr1);
			rel = (RelativeLayout) findViewById(R.id.photosortr);
			gallery = (ImageView) findViewById(R.id.bgallery);
			btext = (ImageView) findViewById(R.id.btext);
			bstickers = (ImageView) findViewById(R.id.ivstickers);
			ivdelete = (ImageView) findViewById(R.id.bRemove);
			background_gallery = (LinearLayout) findViewById(R.id.background_gallery);
			back_default = (ImageView) findViewById(R.id.back_default);
			back_gallery = (ImageView) findViewById(R.id.back_gallery);
			// This uses the same id as bstickers, so both fields hold one view; a view keeps only
			// its last OnClickListener, so the ivstickers listener set later is the one that runs
			// and opens the sticker dialog.
			ivstickers = (ImageView) findViewById(R.id.ivstickers);
			ivback = (ImageView) findViewById(R.id.imgBack);
			bdone = (ImageView) findViewById(R.id.bDone);
			ivbackground = (ImageView) findViewById(R.id.ivbackground);

			traka = (HorizontalListView) findViewById(R.id.scrollTraka123);

			relsave = (RelativeLayout) findViewById(R.id.relsave);

			in = AnimationUtils.loadAnimation(this, R.anim.in);
			// The names come from the resources, not the effects: out plays when the strip is
			// shown and in plays when it is hidden.
			out = AnimationUtils.loadAnimation(this, R.anim.out);

			// The sorter view is built on the application context and added inside rel;
			// photoSorter_layout, bdv2 and bdv3 are handed to it.
			ps = new Photo_SorterView(getApplicationContext(), null,
					photoSorter_layout, bdv2, bdv3, frame);
			rel.addView(ps);

			traka.setAdapter(new Second_ImageAdapter(this));

		} catch (NullPointerException e) {
		}

		gallery.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				background_gallery.setVisibility(View.INVISIBLE);
				galleryShown = 0;

				try {
					// This is set before the picker starts because onActivityResult reads it only
					// after the crop step, to route the image into the sorter view.
					Global.pick_target = "photo_select";
					Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
					photoPickerIntent.setType("image/*");
					startActivityForResult(photoPickerIntent,
							REQUEST_CODE_GALLERY);

				} catch (Exception e2) {
				}

			}

		});

		traka.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				try {

					// Strip positions line up with Global.imgid1, the array the strip's adapter
					// draws from, so tapping position 2 makes the third resource the collage
					// background.
					relsave.setBackgroundResource(Global.imgid1[position]);

				} catch (NullPointerException e) {
				}
			}
		});

		back_default.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				background_gallery.setVisibility(View.INVISIBLE);
				// The first tap shows the strip and clears stickersShown; the next tap hides it
				// again.
				if (trakaShown == 0) {
					traka.setVisibility(View.VISIBLE);
					traka.startAnimation(out);
					trakaShown = 1;
					stickersShown = 0;

				} else {
					traka.setVisibility(View.INVISIBLE);
					traka.startAnimation(in);
					trakaShown = 0;
				}
			}
		});

		back_gallery.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				background_gallery.setVisibility(View.INVISIBLE);

				// The picker and crop path is the same as for photos, but this target makes the
				// cropped image replace relsave's background.
				Global.pick_target = "background_select";
				try {
					Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
					photoPickerIntent.setType("image/*");
					startActivityForResult(photoPickerIntent,
							REQUEST_CODE_GALLERY);
				} catch (Exception e2) {
				}

			}

		});

		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				
				try {
					Intent backIntent = new Intent(getApplicationContext(), Start_Activity_Second.class);
					backIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// finish only schedules the close, so startActivity on the next line still
					// runs; CLEAR_TOP reuses an existing start screen in the task.
					finish();
					startActivity(backIntent);
				} catch (NoClassDefFoundError e) {
				}

			}
		});

		bstickers.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				try {

					galleryShown = 0;
					background_gallery.setVisibility(View.INVISIBLE);

					if (stickersShown == 0) {
						stickersShown = 1;
						traka.setVisibility(View.GONE);
						trakaShown = 0;
					}

					else {
						stickersShown = 0;
					}

				} catch (NullPointerException e) {
				}

			}
		});

		ivback.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				try {

					// Touching the back image closes whichever panel the flags mark as open;
					// returning false leaves the touch unconsumed.
					if (trakaShown == 1) {
						traka.startAnimation(in);
						traka.setVisibility(View.INVISIBLE);
						trakaShown = 0;
						galleryShown = 0;
					} else if (stickersShown == 1) {
						traka.setVisibility(View.GONE);
						stickersShown = 0;
					} else {
						traka.setVisibility(View.GONE);
					}

				} catch (NullPointerException e) {
				}

				return false;
			}
		});

		btext.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				try {
					addtext();
					background_gallery.setVisibility(View.INVISIBLE);
					galleryShown = 0;
				} catch (NullPointerException e) {
				} catch (NoSuchMethodError e) {
				} catch (OutOfMemoryError e) {
				}

			}
		});

		ivbackground.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// Opening the background-source menu also hides the strip and clears its flag,
					// so only one panel shows at a time.
					if (galleryShown == 0) {
						background_gallery.setVisibility(View.VISIBLE);
						galleryShown = 1;
						trakaShown = 0;
						traka.setVisibility(View.GONE);
					}

					else if (galleryShown == 1) {
						background_gallery.setVisibility(View.INVISIBLE);
						galleryShown = 0;

					}

				} catch (NullPointerException e) {
				}
			}
		});

		ivdelete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					ps.removeImages1();
				} catch (NoSuchMethodError e) {
				}
			}
		});

		ivstickers.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				try {
					showdialog_stickers();
				} catch (NullPointerException e) {
				} catch (NoSuchMethodError e) {
				} catch (OutOfMemoryError e) {
				}
			}
		});

		bdone.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				

				try {
					Intent doneIntent = new Intent(getApplicationContext(),
							Last_activity.class);
					// The drawing cache is enabled right before it is read, so getDrawingCache
					// renders relsave with its background and everything placed on it.
					relsave.setDrawingCacheEnabled(true);
					Global.bp = relsave.getDrawingCache();
					startActivity(doneIntent);
					
				} catch (NoClassDefFoundError e) {
				}
				
			}
		});

		// mFileTemp is the one temp file shared by the picker copy, the crop screen and the
		// decode; it sits at the external storage root when that is mounted, else in the app's
		// private files directory.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
	}


	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

	/**
	 * The request codes tell the two results apart in onActivityResult.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;

	File mFileTemp;

	/**
	 * Sends the crop screen the temp file path, with SCALE true and both aspect values 0; its
	 * result returns under REQUEST_CODE_CROP_IMAGE.
	 */
	private void startCropImage() {

		try {
			Intent intent = new Intent(this, CropImage.class);
			intent.putExtra(CropImage.IMAGE_PATH, mFileTemp.getPath());
			intent.putExtra(CropImage.SCALE, true);

			intent.putExtra(CropImage.ASPECT_X, 0);
			intent.putExtra(CropImage.ASPECT_Y, 0);

			startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
		} catch (ActivityNotFoundException e) {

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Canceled or failed results stop here, so data is read only when resultCode is RESULT_OK.
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {

		case REQUEST_CODE_GALLERY:

			try {
				// try-with-resources closes both streams before startCropImage runs, so the crop
				// screen reads a fully written file.
				try (InputStream inputStream = getContentResolver()
						.openInputStream(data.getData());
						FileOutputStream fileOutputStream = new FileOutputStream(
								mFileTemp)) {
					copyStream(inputStream, fileOutputStream);
				}

				startCropImage();

			} catch (Exception e2) {
				// If opening, copying or starting the crop fails, this toast is shown and no crop
				// starts.
				Toast.makeText(getApplicationContext(), "plz choose again",
						Toast.LENGTH_LONG).show();
			}
			break;

		case REQUEST_CODE_CROP_IMAGE:

			if (Global.pick_target == "photo_select") {

				// The returned path is only checked for null; the image itself is decoded from
				// mFileTemp, which the crop screen was given.
				String path = data.getStringExtra(CropImage.IMAGE_PATH);

				if (path == null) {

					Toast.makeText(getApplicationContext(), "plz choose again",
							Toast.LENGTH_LONG).show();
					return;
				}

				Bitmap bitmap = BitmapFactory.decodeFile(mFileTemp.getPath());

				pickedDrawable = new BitmapDrawable(getResources(), bitmap);
				// The cropped photo enters the sorter view through loadText, the same call AddText
				// uses for text bitmaps.
				ps.loadText(getApplicationContext(), pickedDrawable);

			}

			else if (Global.pick_target == "background_select") {

				String path = data.getStringExtra(CropImage.IMAGE_PATH);

				if (path == null) {

					Toast.makeText(getApplicationContext(), "plz choose again",
							Toast.LENGTH_LONG).show();
					return;
				}

				Bitmap bitmap = BitmapFactory.decodeFile(mFileTemp.getPath());

				pickedDrawable = new BitmapDrawable(getResources(), bitmap);
				// This is the same relsave that Done snapshots, so the picked background ends up
				// in the saved image.
				relsave.setBackgroundDrawable(pickedDrawable);

			}

			break;
		}
	}

	/**
	 * Opens a translucent full-screen dialog with a grid of Global.stickers; tapping one adds it
	 * to the sorter view and closes the dialog, while the close button only dismisses it.
	 */
	public void showdialog_stickers() {

		final Dialog dia = new Dialog(this,
				android.R.style.Theme_Translucent_NoTitleBar);
		dia.setCancelable(true);
		dia.setContentView(R.layout.gridview_dialog);
		ImageView imgClose = (ImageView) dia.findViewById(R.id.btnClose);
		imgClose.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dia.dismiss();
			}
		});

		adp = new StickerAdapter(this, Global.stickers);
		GridView list = (GridView) dia.findViewById(R.id.gvlist);
		list.setAdapter(adp);

		list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {

				try {

					ps.loadImages2(Second_Activity.this, Global.stickers[pos]);
					dia.cancel();

				} catch (NullPointerException e) {
				}

			}
		});

		dia.show();
	}

	public boolean isOnline() {

		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns true only when there is an active network that is connected or connecting.
		return cm.getActiveNetworkInfo() != null
				&& cm.getActiveNetworkInfo().isConnectedOrConnecting();

	}

	/**
	 * Asset font files, 14 in all; the font list's adapter is built from this array, so a tapped
	 * list position indexes it directly in AddText.
	 */
	String[] font = { "a.ttf", "b.ttf", "c.ttf", "d.TTF", "e.TTF", "g.TTF",
			"h.TTF", "i.TTF", "j.TTF", "k.TTF", "l.TTF", "m.TTF", "n.OTF",
			"o.TTF" };

	/**
	 * Builds the text dialog: the entry box starts black, the color button opens the picker, and
	 * tapping a font renders the text. An empty entry only shows a toast, and the dialog closes
	 * after any font tap.
	 */
	private void addtext() {

		try {

			final Dialog dia = new Dialog(this,
					android.R.style.Theme_Translucent_NoTitleBar);
			dia.setCancelable(true);
			dia.setContentView(R.layout.text_tab_text_dialog);
			editAddText = (EditText) dia.findViewById(R.id.edtText);
			Button bclose = (Button) dia.findViewById(R.id.btnClose);
			Button bcolor = (Button) dia.findViewById(R.id.bcolor);
			editAddText.setTextColor(Color.BLACK);

			bcolor.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					try {
						colorpicker();
					} catch (NoSuchMethodError e) {
					}

				}
			});

			bclose.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					try {
						dia.cancel();
					} catch (NullPointerException e) {
					}
				}
			});

			final ListAdapter adp = new ListAdapter(this, font);
			ListView list = (ListView) dia.findViewById(R.id.list);
			list.setAdapter(adp);

			list.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int pos, long id) {

					try {
						if (editAddText.getText().toString().equals("")) {
							Toast.makeText(Second_Activity.this, "Add Text", Toast.LENGTH_SHORT)
									.show();
						} else {
							AddText(editAddText.getText().toString(), pos);

						}
						dia.cancel();
					} catch (NullPointerException e) {
					}
				}
			});

			dia.show();

		} catch (Exception e) {
		}
	}

	private void AddText(String text, int i) {

		Typeface typeface = Typeface.createFromAsset(getAssets(), font[i]);

		Paint paint = new Paint();
		paint.setTextSize(100);
		paint.setTypeface(typeface);
		paint.setTextAlign(Align.LEFT);
		paint.setColor(textColor);
		// baseline is rounded to a whole pixel
		float baseline = (int) (-paint.ascent() + 0.5f);
		float width = paint.measureText(text);

		// The bitmap is as wide as the rounded text width and as tall as the baseline plus descent
		// plus 50. For example, an ascent of -92.8 gives a baseline of 93; a width of 310.4 gives
		// 310 px; a descent of 24.4 gives (int)(93 + 24.4 + 50) = 167 px. The text is drawn from x
		// 0 on that baseline.
		Bitmap bitmap = Bitmap
				.createBitmap((int) (width + 0.5f),
						(int) (baseline + paint.descent() + 50),
						Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(bitmap);
		canvas.drawText(text, 0, baseline, paint);
		Drawable bitd = new BitmapDrawable(getResources(), bitmap);
		// The rendered text is passed to the sorter view as a drawable, the same way picked photos
		// are.
		ps.loadText(this, bitd);

	}

	public void colorpicker() {

		// The picker opens on the last chosen color, which starts as black, the text box's color.
		AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, textColor,
				new OnAmbilWarnaListener() {

					// OK updates both the entry box's color and textColor, which AddText reads
					// when it renders; cancel leaves both unchanged.
					@Override
					public void onOk(AmbilWarnaDialog dialog, int color) {

						editAddText.setTextColor(color);
						textColor = color;
					}

					@Override
					public void onCancel(AmbilWarnaDialog dialog) {
					}

				});

		dialog.show();
	}

	/**
	 * Copies in 1 KB chunks until read returns -1, writing only bytesRead bytes, so a short final
	 * read of, say, 300 bytes writes no stale buffer data. Neither stream is closed here; the
	 * caller owns both.
	 */
	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {
		byte[] buffer = new byte[1024];

		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		startAppAd.onResume();
	}
	@Override
	public void onPause() {
		super.onPause();
		startAppAd.onPause();
	}
	@Override
	public void onBackPressed() {
		// super.onBackPressed already finishes this activity; the back press is then passed to the
		// ad helper and the start screen is reopened with CLEAR_TOP.
		super.onBackPressed();
		startAppAd.onBackPressed();
		try {
			Intent i1 = new Intent(getApplicationContext(), Start_Activity_Second.class);
			i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			finish();
			startActivity(i1);
		} catch (NoClassDefFoundError e) {
		}
	}

	
	

}
