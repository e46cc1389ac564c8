// Small working replacement for the simple-crop-image library's CropImage screen, which no
// registry serves: it shows the picture at IMAGE_PATH, rotates it left or right, and on save
// writes it back to IMAGE_PATH and returns RESULT_OK with IMAGE_PATH; discard returns
// RESULT_CANCELED.
package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.FileOutputStream;
import java.io.IOException;

public class CropImage extends Activity {

	public static final String IMAGE_PATH = "image-path";
	/**
	 * The library's CropImage lets the user crop a region shaped by the aspect extras, but this
	 * stub reads only IMAGE_PATH, ignores SCALE, ASPECT_X and ASPECT_Y, and crops nothing.
	 */
	public static final String SCALE = "scale";
	public static final String ASPECT_X = "aspectX";
	public static final String ASPECT_Y = "aspectY";

	String path;
	Bitmap bitmap;
	ImageView image;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		path = getIntent().getStringExtra(IMAGE_PATH);
		bitmap = BitmapFactory.decodeFile(path);

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		image = new ImageView(this);
		image.setImageBitmap(bitmap);
		root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		LinearLayout buttons = new LinearLayout(this);
		root.addView(buttons);
		addButton(buttons, "Rotate left", v -> rotate(-90));
		addButton(buttons, "Rotate right", v -> rotate(90));
		addButton(buttons, "Discard", v -> {
			setResult(RESULT_CANCELED);
			finish();
		});
		addButton(buttons, "Save", v -> save());
		setContentView(root);
	}

	private void addButton(LinearLayout row, String word, View.OnClickListener listener) {
		Button button = new Button(this);
		button.setText(word);
		button.setOnClickListener(listener);
		row.addView(button);
	}

	private void rotate(float degrees) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		image.setImageBitmap(bitmap);
	}

	private void save() {
		try (FileOutputStream out = new FileOutputStream(path)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (IOException e) {
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		setResult(RESULT_OK, new Intent().putExtra(IMAGE_PATH, path));
		finish();
	}
}
