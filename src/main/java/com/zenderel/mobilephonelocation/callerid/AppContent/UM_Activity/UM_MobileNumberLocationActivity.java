/*
 * Looks up where an Indian mobile number is registered and shows the result with a map pin. The
 * user picks a country in a dialog filled from an ISD-code SQLite table. Tapping launch shows a
 * two-second progress dialog. If isdPrefix, which starts as +91, is unchanged, the number's
 * leading digits are matched against bundled text assets to get the operator and circle, and the
 * circle is geocoded onto the map. Any other prefix shows "Unknown" and geocodes the country name
 * instead. The map pin needs map, which onMapReady sets after getMapAsync in onCreate. The shared
 * fields countryInfo, countryName, marker and currentLatLng carry state between the picker, the
 * lookup and the map. A picked contact fills the number field, and request code 1560 ties the
 * location-permission and location-settings flows to the map screen.
 */
package com.zenderel.mobilephonelocation.callerid.AppContent.UM_Activity;

import adapter.CountryListAdapter;
import ads.AdManager;
import database.CountryNameComparator;
import database.IsdCodeDbHelper;
import model.CountryInfo;
import model.NumberLookupResult;
import model.SearchHistoryStore;
import model.StateLocation;
import utils.ScreenScaler;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenderel.mobilephonelocation.callerid.R;
import com.zenderel.mobilephonelocation.callerid.AppContent.UM_CallBlocker.UM_CallblockerActivity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own map-ready callback and as the location client's connection, failure and location
 * listener, so every map and location result lands in this one instance.
 */
public class UM_MobileNumberLocationActivity extends AppCompatActivity implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
		LocationListener {
	/**
	 * Static and reassigned each time the country picker opens, so it refers to the empty-list
	 * view of the newest dialog only.
	 */
	public static TextView emptyListText;

	public ImageView launchButton;
	/**
	 * Bound to the same view id as phoneInput in onCreate, so both fields refer to one EditText.
	 * Call, SMS and add-contact read it through this name.
	 */
	public EditText dialNumberInput;
	/**
	 * Read by the launch handler for its length check and by showLocationForNumber for the lookup
	 * and history; onActivityResult writes a picked contact's digits into it.
	 */
	public EditText phoneInput;
	/**
	 * Refreshed from the GPS provider's state in the permission-result and activity-result
	 * handlers before choosing which progress message to show.
	 */
	public boolean gpsEnabled;
	public TextView locationText;
	public LocationManager locationManager;
	public ArrayList<StateLocation> stateLocations;
	public TextView networkText;
	public LinearLayout parent;
	/**
	 * Number passed in the "arraynumber" extra with its country prefix cut by length. It stays
	 * null when the extra is absent.
	 */
	public String intentNumber;
	public TelephonyManager telephonyManager;
	public TextView mobileNumberText;
	public ProgressDialog progressDialog;
	public SearchHistoryStore addressHistory;
	public TextView countryText;
	/**
	 * Null until onMapReady runs; showPlaceOnMap dereferences it, so a lookup that finishes before
	 * the map is ready cannot place a marker.
	 */
	public GoogleMap map;
	public Geocoder geocoder;
	/**
	 * Holds the one marker on the map; showPlaceOnMap removes it before adding a new one, so at
	 * most one marker is shown.
	 */
	public Marker marker;
	public GoogleApiClient googleApiClient;
	public LocationRequest locationRequest;
	/**
	 * Last geocoded match that had coordinates; the marker and the camera target both use it.
	 */
	public LatLng currentLatLng;
	public List<LatLng> latLngList;
	public List<Address> addresses;
	public double latitude;
	public double longitude;
	public CountryListAdapter countryAdapter;
	public RoundedImageView flagImage;
	public LinearLayout optionLayout;
	public ImageView callButton;
	public ImageView messageButton;
	public ImageView addContactButton;
	public ImageView callBlockButton;
	public String flagName;
	/**
	 * Selected country reloaded by loadCountryFlag and again on each launch tap; its lowercased
	 * name becomes countryName.
	 */
	public CountryInfo countryInfo;
	public Toast toast;
	public Dialog countryDialog;
	public TextView codeText;
	public IsdCodeDbHelper isdCodeDbHelper;

	/**
	 * Operator codes assigned to CURRENT_PROVIDER in onCreate from the SIM operator name; each
	 * operator gets a distinct number from 1 to 10.
	 */
	public int aircelCode = 5;
	public int airtelCode = 1;
	public int bsnlCode = 7;
	/**
	 * Starts equal to airtelCode, so an unmatched operator name leaves it at 1 on a new activity.
	 */
	public int CURRENT_PROVIDER = 1;
	public int mtnlCode = 10;
	public int mtsCode = 2;
	public int relianceCode = 3;
	public int tataCode = 6;
	public int telenorCode = 8;
	public int videoconCode = 9;
	public int viCode = 4;
	/**
	 * Chooses the path inside the launch runnables: "+91" runs the asset lookup, anything else
	 * shows "Unknown" and maps the country.
	 */
	public String isdPrefix = "+91";
	/**
	 * Stays "india" until the first launch tap copies the selected country's lowercased, trimmed
	 * name here. showLocationForNumber fills operator and circle only while it equals "india".
	 */
	public String countryName = "india";

	// Looks the number's prefix up in the bundled data files and shows operator and circle.
	public static void showLocationForNumber(UM_MobileNumberLocationActivity activity, String number, Context context) {
		// Cuts the input to its last 10 characters by length. 11 drops one leading character
		// ("09876543210"), 12 drops two ("919876543210"), 13 drops three ("+919876543210"), 14
		// drops four ("+91 9876543210") and 15 drops five ("0091 9876543210"). The checks run in
		// order on the shortened value, and after any cut the length is 10, so no later check fires.
		if (number.length() == 11) {
			number = number.substring(1, 11);
		}
		if (number.length() == 12) {
			number = number.substring(2, 12);
		}
		if (number.length() == 13) {
			number = number.substring(3, 13);
		}
		if (number.length() == 14) {
			number = number.substring(4, 14);
		}
		if (number.length() == 15) {
			number = number.substring(5, 15);
		}
		// A single result object is reused; each parse call below re-reads the same record, so all
		// of them see the same network and location values.
		NumberLookupResult numberInfo = new NumberLookupResult();
		// After the cut, fewer than six characters cannot supply a five-character prefix, so such
		// input goes straight to the invalid-number toast.
		if (number != null && number.length() > 5) {
			// For "9876543210" these are "98765" and "9876", the keys into the five-digit and
			// four-digit files.
			String prefix = number.substring(0, 5);
			String prefix2 = number.substring(0, 4);
			// Both asset files are read in full on every lookup. The four-digit file is consulted
			// only when the five-digit prefix is not found.
			String contents = activity.readAssetFile(context, "data5.txt");
			String contents2 = activity.readAssetFile(context, "data4.txt");
			// indexOf returns the first occurrence of the five characters anywhere in the file
			// text, so the record taken is the one following that first hit.
			int index = contents.indexOf(prefix);
			String record;
			if (index == -1) {
				int index2 = contents2.indexOf(prefix2);
				int length = contents2.length();
				// Skips the 4 prefix characters and one separator. The record ends 100 characters
				// after the match or at the end of the file, so a match at 40 gives characters 45
				// to 139 (95 characters). A prefix in neither file gives an empty record.
				int start = index2 + 5;
				int end = Math.min(index2 + 100, length);
				Log.d("StaticFragment", "getting all index " + index2 + " " + length + " " + start + " " + end);
				record = index2 == -1 ? "" : contents2.substring(start, end);
			} else {
				// Skips the 5 prefix characters and one separator, so a match at 200 gives
				// characters 206 to 299 (94 characters). The record ends at the end of the file if
				// that comes first.
				record = contents.substring(index + 6, Math.min(index + 100, contents.length()));
			}
			numberInfo.parse(record);
			String thisNetwork = numberInfo.parse(record).network;
			String thisLocation = numberInfo.parse(record).location;
			// Network and location must each be at least two characters long; otherwise the result
			// panel is hidden and the invalid-number toast shows.
			if (thisNetwork.length() >= 2 && thisLocation.length() >= 2) {
				ArrayList<String> searchHistory = new ArrayList<>();
				// History is a JSON string array under SEARCH_KEY in the private "SEARCH"
				// preferences, read back with Gson into a mutable list before appending.
				SharedPreferences sharedPreferences = activity.getSharedPreferences("SEARCH", Context.MODE_PRIVATE);
				if (sharedPreferences.contains("SEARCH_KEY")) {
					searchHistory = new ArrayList<>(Arrays.asList(new Gson()
							.fromJson(sharedPreferences.getString("SEARCH_KEY", null), String[].class)));
				}
				// Appends the raw field text, not the shortened number, and does not check for
				// duplicates, so repeating a search adds the same entry again.
				searchHistory.add(activity.phoneInput.getText().toString());
				SharedPreferences.Editor editor = activity.getSharedPreferences("SEARCH", Context.MODE_PRIVATE).edit();
				editor.putString("SEARCH_KEY", new Gson().toJson(searchHistory));
				// commit writes synchronously on the calling thread, so the new history is on disk
				// before the labels update.
				editor.commit();
				activity.locationText.setText(numberInfo.parse(record).location);
				activity.parent.setVisibility(View.VISIBLE);
				activity.mobileNumberText.setText(activity.phoneInput.getText().toString());
				// For India the circle name both fills the label and drives the map; for any other
				// country the labels say "Unknown" and the map shows the country name.
				if (activity.countryName.equals("india")) {
					activity.locationText.setText(numberInfo.parse(record).location);
					activity.networkText.setText(numberInfo.parse(record).network);
					thisLocation = numberInfo.parse(record).location;
				} else {
					activity.locationText.setText("Unknown");
					activity.networkText.setText("Unknown");
					thisLocation = activity.countryName;
				}
				activity.showPlaceOnMap(thisLocation);
				activity.countryText.setText(activity.countryName);
				// Returning here skips the invalid-number toast at the end, which every failed
				// path reaches.
				return;
			}
			// Hides the result panel that the launch runnable made visible just before this call.
			activity.parent.setVisibility(View.GONE);
		} else {
			Log.d("StaticFragment", "printing 2017 if_3");
		}
		Toast.makeText(activity, "Please Enter Valid Number", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Builds a new dialog on every call, from onCreate and from taps on the option layout, so each
	 * opening re-queries the table and replaces countryAdapter.
	 */
	public void showCountryPicker() {
		this.countryDialog = new Dialog(this);
		// The no-title feature must be requested before setContentView.
		this.countryDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		this.countryDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		this.countryDialog.setContentView(R.layout.um_search_country);
		this.countryDialog.setCancelable(true);

		// The database is prepared before any read, and the helper is kept in the field so the
		// query below uses it.
		this.isdCodeDbHelper = new IsdCodeDbHelper(this);
		this.isdCodeDbHelper.prepareDatabase();
		this.isdCodeDbHelper.getReadableDatabase();
		LinearLayout linearLayout = (LinearLayout) this.countryDialog.findViewById(R.id.ll_Country);

		ImageView imageView = (ImageView) this.countryDialog.findViewById(R.id.img_btnSearch);
		final TextView textView = (TextView) this.countryDialog.findViewById(R.id.et_Country);
		RecyclerView recyclerView = (RecyclerView) this.countryDialog.findViewById(R.id.rv_countryList);
		emptyListText = (TextView) this.countryDialog.findViewById(R.id.empty_list);

		// linearLayout is scaled again near the end of this method with a design width of 1080, so
		// the later 900 by 900 call is the last to size it.
		ScreenScaler.init(this);
		ScreenScaler.scaleView(linearLayout, 840, 640, true);
		ScreenScaler.scaleView(imageView, 45, 45, true);
		IsdCodeDbHelper dbHelper = this.isdCodeDbHelper;
		SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();
		// Reads every row of isdcodes with only the country and isdcode columns: no selection,
		// grouping or ordering.
		Cursor query = readableDatabase.query("isdcodes", new String[]{"country", "isdcode"}, null, null, null, null, null);
		final List arrayList = new ArrayList();
		// One CountryInfo per row; an empty table leaves the list empty, which the search icon
		// reports as "Empty List".
		if (query.moveToFirst()) {
			do {
				arrayList.add(new CountryInfo(query.getString(query.getColumnIndex("country")), query.getInt(query.getColumnIndex("isdcode"))));
			} while (query.moveToNext());
		}
		// The cursor and database are closed before sorting, which uses CountryNameComparator
		// built from the same helper.
		query.close();
		readableDatabase.close();
		Collections.sort(arrayList, new CountryNameComparator(dbHelper));
		// The adapter receives the dialog as well as the sorted list, and its filter drives every
		// search handler below.
		this.countryAdapter = new CountryListAdapter(this, arrayList, this.countryDialog);
		recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		recyclerView.setAdapter(this.countryAdapter);
		// The search icon filters by the lowercased query and then hides the keyboard, whether or
		// not the list was empty.
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (arrayList.size() == 0) {
					Toast.makeText(UM_MobileNumberLocationActivity.this, "Empty List", Toast.LENGTH_SHORT).show();
				} else {
					try {
						// Exceptions thrown by the filter are swallowed, so a failed filter leaves
						// the list as it was.
						UM_MobileNumberLocationActivity.this.countryAdapter.getFilter().filter(textView.getText().toString().toLowerCase());
					} catch (Exception unused) {
					}
				}
				UM_MobileNumberLocationActivity.this.hideKeyboard();
			}
		});
		// Filters after every edit. arrayList is assigned once and never reassigned, so the toast
		// depends only on countryAdapter being null.
		textView.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable editable) {
				if (!(arrayList == null || UM_MobileNumberLocationActivity.this.countryAdapter == null)) {
					try {
						UM_MobileNumberLocationActivity.this.countryAdapter.getFilter().filter(textView.getText().toString().toLowerCase());
						return;
					} catch (Exception unused) {
						return;
					}
				}
				Toast.makeText(UM_MobileNumberLocationActivity.this, "Empty List", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
			}
		});
		// Handles the keyboard's action key; returning true in every case keeps the default editor
		// handling from running.
		textView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
				// Only the search action filters. Every other action is consumed with no
				// effect.
				if (actionId != EditorInfo.IME_ACTION_SEARCH) {
					return true;
				}
				if (!(arrayList == null || UM_MobileNumberLocationActivity.this.countryAdapter == null)) {
					try {
						UM_MobileNumberLocationActivity.this.countryAdapter.getFilter().filter(textView.getText().toString().toLowerCase());
					} catch (Exception unused) {
					}
				} else {
					Toast.makeText(UM_MobileNumberLocationActivity.this, "Empty List", Toast.LENGTH_SHORT).show();
				}
				UM_MobileNumberLocationActivity.this.hideKeyboard();
				return true;
			}
		});
		ScreenScaler.init(this);
		ScreenScaler.setDesignWidth(1080);
		ScreenScaler.scaleView(linearLayout, 900, 900, true);
		// Closing the picker reloads the flag and code label from the saved selection; any
		// exception, such as no selection, is swallowed.
		this.countryDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				try {
					UM_MobileNumberLocationActivity.this.loadCountryFlag();
				} catch (Exception unused) {
				}
			}
		});
		this.countryDialog.show();
	}

	// Geocodes the place name and places a marker and the camera on the last match.
	@SuppressLint({"WrongConstant", "MissingPermission"})
	public void showPlaceOnMap(String placeName) {
		// A null placeName, or one without coordinates, gives the City not Found toast. A missing
		// Geocoder backend returns without any feedback.
		if (placeName != null) {
			// A missing Geocoder backend skips the whole block and reaches the return below, with
			// no toast.
			Log.d("BaseFragment", "onClick: " + placeName);
			if (Geocoder.isPresent()) {
				try {
					// Asks for up to 5 matches. The loop leaves latitude, longitude and
					// currentLatLng at the last match that has coordinates. When none has
					// coordinates, the City not Found toast shows and the map keeps its marker.
					this.addresses = new Geocoder(this).getFromLocationName(placeName, 5);
					// The list is sized to the result count, so it is empty only when no match had
					// both coordinates.
					this.latLngList = new ArrayList<>(this.addresses.size());
					for (Address address : this.addresses) {
						if (address.hasLatitude() && address.hasLongitude()) {
							this.latitude = address.getLatitude();
							this.longitude = address.getLongitude();
							this.currentLatLng = new LatLng(address.getLatitude(), address.getLongitude());
							this.latLngList.add(new LatLng(address.getLatitude(), address.getLongitude()));
						}
					}
					if (this.latLngList.isEmpty()) {
						Toast.makeText(this, "City not Found!", Toast.LENGTH_SHORT).show();
						return;
					}

					// Needs map to have been set by onMapReady. This and the calls below go
					// through the map delegate and wrap RemoteException as RuntimeRemoteException.
					this.map.setMyLocationEnabled(false);
					try {
						// Type 1 is the normal road map, the same constant onMapReady sets.
						this.map.delegate.setMapType(1);
					} catch (RemoteException e) {
						throw new RuntimeRemoteException(e);
					}
					GoogleMap uiMap = this.map;
					UiSettings uiSettings;
					try {
						// Creates the UiSettings wrapper on first use and caches it on the map, so
						// later calls reuse one instance.
						if (uiMap.uiSettings == null) {
							IUiSettingsDelegate uiDelegate = uiMap.delegate.getUiSettings();
							uiMap.uiSettings = new UiSettings(uiDelegate);
						}
						uiSettings = uiMap.uiSettings;
					} catch (RemoteException e) {
						throw new RuntimeRemoteException(e);
					}
					try {
						// Hides the map toolbar that a marker tap would otherwise bring up.
						uiSettings.delegate.setMapToolbarEnabled(false);
					} catch (RemoteException e) {
						throw new RuntimeRemoteException(e);
					}

					// Reverse-geocodes the chosen point to at most one address with the activity's
					// default-locale geocoder; an IOException is printed and the empty list kept.
					List<Address> fromLocation = new ArrayList<>();
					try {
						fromLocation = this.geocoder.getFromLocation(this.latitude, this.longitude, 1);
					} catch (IOException e) {
						e.printStackTrace();
					}
					Address firstAddress = fromLocation == null || fromLocation.isEmpty() ? null : fromLocation.get(0);
					if (firstAddress != null) {
						StringBuilder sb = new StringBuilder();
						for (int i = 0; i < firstAddress.getMaxAddressLineIndex(); i++) {
							sb.append(firstAddress.getAddressLine(i) + "\n");
						}
					}
					// The previous marker is removed first, so each successful lookup leaves only
					// the new one.
					Marker oldMarker = this.marker;
					if (oldMarker != null) {
						try {
							oldMarker.delegate.remove();
						} catch (RemoteException e) {
							throw new RuntimeRemoteException(e);
						}
					}
					MarkerOptions markerOptions = new MarkerOptions();
					LatLng position = this.currentLatLng;
					// Cannot be null here, since a non-empty latLngList means the loop assigned
					// currentLatLng.
					if (position == null) {
						throw new IllegalArgumentException("latlng cannot be null - a position is required.");
					}
					markerOptions.position(position);
					markerOptions.title("Marker");
					BitmapDescriptor icon;
					try {
						w6.d_2 descriptorFactory = e6.a_2.i;
						Preconditions.checkNotNull(descriptorFactory, "IBitmapDescriptorFactory is not initialized");
						IObjectWrapper iconWrapper = descriptorFactory.K1(300.0F);
						icon = new BitmapDescriptor(iconWrapper);
					} catch (RemoteException e) {
						throw new RuntimeRemoteException(e);
					}
					markerOptions.icon(icon);
					this.marker = this.map.addMarker(markerOptions);
					// Target is the last match, with zoom 7, tilt 50 degrees and bearing 300
					// degrees, in the order CameraPosition takes them.
					CameraPosition cameraPosition = new CameraPosition(this.currentLatLng, 7.0f, 50.0f, 300.0f);
					GoogleMap cameraMap = this.map;
					IObjectWrapper cameraUpdate;
					try {
						cameraUpdate = e6.a_2.B1().newCameraPosition(cameraPosition);
						if (cameraUpdate == null) {
							throw new NullPointerException("null reference");
						}
					} catch (RemoteException e) {
						throw new RuntimeRemoteException(e);
					}
					try {
						// Animates to the new position with no completion callback.
						cameraMap.delegate.animateCameraWithCallback(cameraUpdate, null);
					} catch (RemoteException e) {
						throw new RuntimeRemoteException(e);
					}
				} catch (IOException unused) {
				}
			}
			return;
		}
		Toast.makeText(this, "City not Found!", Toast.LENGTH_SHORT).show();
	}

	/**
	 * A saved country with isdCode 0 leaves the code label and flag untouched; the lookup's result
	 * also becomes countryInfo.
	 */
	public void loadCountryFlag() {
		CountryInfo info = com.facebook.common.CommonUtils.getSelectedCountry(getApplicationContext());
		this.countryInfo = info;
		int isdCode = info.isdCode;
		if (isdCode != 0) {
			// For "India " this gives "india", then "flag_india.png". The replace changes the name
			// only when it already contains "flag_".
			this.flagName = info.name.toLowerCase().trim();
			this.codeText.setText("+" + isdCode);
			this.flagName = "flag_" + this.flagName.replace("flag_", "_") + ".png";
			try {
				// Scans the flag asset folder and decodes the first file whose name contains
				// flagName; no match leaves the old image in place.
				String[] list = getAssets().list("flag");
				for (int i = 0; i < list.length; i++) {
					if (list[i].contains(this.flagName)) {
						InputStream flagStream = getAssets().open("flag/" + list[i]);
						this.flagImage.setImageDrawable(Drawable.createFromStream(flagStream, null));
						// The stream is closed right after decoding, and the early return stops
						// the scan at the first hit.
						flagStream.close();
						return;
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	@SuppressLint("MissingPermission")
	public void onMapReady(GoogleMap googleMap) {
		// Stores the map first so showPlaceOnMap can use it once the first lookup finishes.
		this.map = googleMap;
		// Circle centred at 37.4, -122.1 with a 1000 m radius, a 10-pixel green outline, a fill of
		// alpha 128 red (about half opaque), and clickable.
		CircleOptions circleOptions = new CircleOptions();
		circleOptions.center(new LatLng(37.4d, -122.1d));
		circleOptions.radius(1000.0d);
		circleOptions.strokeWidth(10.0f);
		circleOptions.strokeColor(Color.GREEN);
		circleOptions.fillColor(Color.argb(128, 255, 0, 0));
		circleOptions.clickable(true);
		try {
			// A null result from the delegate is turned into a NullPointerException, so a failed
			// add stops the method.
			if (googleMap.delegate.addCircle(circleOptions) == null) {
				throw new NullPointerException("null reference");
			}
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
		GoogleMap.OnCameraIdleListener cameraListener = new GoogleMap.OnCameraIdleListener() {};
		try {
			googleMap.delegate.setOnCameraIdleListener(new a7.h_2(cameraListener));
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
		try {
			// Sets the normal map type, as showPlaceOnMap does before each pin.
			this.map.delegate.setMapType(1);
		} catch (RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
		// The location client starts only below API level 23, where location permission is granted
		// at install, or when the permission has been granted.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
			// Starts the Play services client, then keeps the map's own my-location layer off.
			startLocationClient();
			this.map.setMyLocationEnabled(false);
		}
	}

	@Override
	public void onBackPressed() {
		// Hands the back press to the dispatcher so any registered callbacks get it before the
		// activity's default handling.
		getOnBackPressedDispatcher().onBackPressed();
	}

	/**
	 * Sets up the screen: views, country picker, action buttons, the state table, operator
	 * detection, the incoming number, the map request and the launch handler.
	 */
	@Override
	@SuppressLint("WrongConstant")
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Window features must be requested before setContentView. The fullscreen flag hides the status bar.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Hides the status bar for this window.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.um_callerfragmentmap);
		// These three views are bound before showCountryPicker because its dismiss listener calls
		// loadCountryFlag, which writes to them.
		this.countryText = (TextView) findViewById(R.id.countryother);
		this.flagImage = (RoundedImageView) findViewById(R.id.roundimg_Flag);
		this.codeText = (TextView) findViewById(R.id.txt_Codes);

		this.optionLayout = (LinearLayout) findViewById(R.id.ll_Opation);
		// Tapping the option layout reopens the country picker with a freshly queried list.
		this.optionLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				UM_MobileNumberLocationActivity.this.showCountryPicker();
			}
		});
		// The picker opens as soon as the screen is created, so a country is chosen before the
		// first lookup.
		showCountryPicker();

		this.callButton = (ImageView) findViewById(R.id.ll_call);
		this.messageButton = (ImageView) findViewById(R.id.ll_message);
		this.addContactButton = (ImageView) findViewById(R.id.ll_add_cont);
		this.callBlockButton = (ImageView) findViewById(R.id.ll_callblock);

		this.callButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Asks for confirmation first because the intent below places the call directly
				// rather than opening the dialer.
				AlertDialog.Builder builder = new AlertDialog.Builder(UM_MobileNumberLocationActivity.this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
				AlertController.AlertParams params = builder.P;
				params.mMessage = "Are you sure you want to call this number ?";
				DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int which) {
						// The URI joins the code label and the number, so "+91" and "9876543210"
						// give "tel:+919876543210".
						String number = UM_MobileNumberLocationActivity.this.dialNumberInput.getText().toString();
						StringBuilder sb = new StringBuilder();
						sb.append("tel:");
						sb.append(UM_MobileNumberLocationActivity.this.codeText.getText().toString());
						sb.append(number);
						Intent intent = new Intent("android.intent.action.CALL");
						intent.setData(Uri.parse(sb.toString()));
						UM_MobileNumberLocationActivity.this.startActivity(intent);
					}
				};
				params.mPositiveButtonText = "YES";
				params.mPositiveButtonListener = yesListener;
				DialogInterface.OnClickListener noListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int which) {
						dialogInterface.cancel();
					}
				};
				params.mNegativeButtonText = "NO";
				params.mNegativeButtonListener = noListener;
				builder.show();
			}
		});
		this.messageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// An empty field replaces any showing toast with "enter number first", so repeated
				// taps do not queue toasts.
				String number = UM_MobileNumberLocationActivity.this.dialNumberInput.getText().toString();
				if (number != null && !TextUtils.isEmpty(number)) {
					StringBuilder sb = new StringBuilder();
					sb.append("sms:");
					// Builds an sms: URI from the code label and number, and the VIEW intent opens
					// a messaging app with an empty body.
					sb.append(UM_MobileNumberLocationActivity.this.codeText.getText().toString());
					sb.append(number);
					Intent intent = new Intent("android.intent.action.VIEW");
					intent.setData(Uri.parse(sb.toString()));
					intent.putExtra("sms_body", "");
					UM_MobileNumberLocationActivity.this.startActivity(intent);
					return;
				}
				if (UM_MobileNumberLocationActivity.this.toast != null) {
					UM_MobileNumberLocationActivity.this.toast.cancel();
				}
				UM_MobileNumberLocationActivity.this.toast = Toast.makeText(UM_MobileNumberLocationActivity.this.getApplicationContext(), "enter number first", Toast.LENGTH_SHORT);
				UM_MobileNumberLocationActivity.this.toast.show();
			}
		});
		this.addContactButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Opens the contact editor with the number prefilled; request code 1 lets
				// onActivityResult read the saved contact's number back.
				Intent intent = new Intent("android.intent.action.INSERT");
				intent.setType("vnd.android.cursor.dir/raw_contact");
				StringBuilder sb = new StringBuilder();
				sb.append(UM_MobileNumberLocationActivity.this.dialNumberInput.getText().toString());
				intent.putExtra("phone", sb.toString());
				UM_MobileNumberLocationActivity.this.startActivityForResult(intent, 1);
			}
		});
		this.callBlockButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Shows an interstitial ad and opens the call-blocker screen only after the ad
				// closes.
				AdManager.getInstance(UM_MobileNumberLocationActivity.this)
						.showInterstitialWithProgress(R.mipmap.ic_launcher, UM_MobileNumberLocationActivity.this, new AdManager.AdClosedCallback() {
							@Override
							public void onAdClosed() {
								Intent intent = new Intent(UM_MobileNumberLocationActivity.this, UM_CallblockerActivity.class);
								UM_MobileNumberLocationActivity.this.startActivity(intent);
							}
						});
			}
		});
		this.addressHistory = new SearchHistoryStore(this);

		Log.d("StaticFragment", "print log");
		// Name-to-coordinate table of 49 entries. Some names repeat or carry a trailing space, and
		// "Mumbai" appears twice with different coordinates, so exact-string matching against it
		// sees those variants as they stand.
		ArrayList<StateLocation> arrayList = new ArrayList<>();
		arrayList.add(new StateLocation("Andhra Pradesh", 16.544893d, 81.52124d));
		arrayList.add(new StateLocation("Andaman and Nicobar", 12.0945048d, 92.7454015d));
		arrayList.add(new StateLocation("Arunachal Pradesh ", 28.0480165d, 94.4806805d));
		arrayList.add(new StateLocation("Assam", 26.0533574d, 92.8493994d));
		arrayList.add(new StateLocation("Bihar", 25.903799d, 85.803761d));
		arrayList.add(new StateLocation("Chhattisgarh", 20.9506201d, 82.3214641d));
		arrayList.add(new StateLocation("Chandigarh union territory", 30.7350815d, 76.7635289d));
		arrayList.add(new StateLocation("Daman and Diu ", 20.417308d, 72.8638011d));
		arrayList.add(new StateLocation("Dadra and Nagar Haveli union territory", 20.2073949d, 73.0737605d));
		arrayList.add(new StateLocation("Delhi", 28.52729d, 77.2089851d));
		arrayList.add(new StateLocation("New Delhi", 28.52729d, 77.2089851d));
		arrayList.add(new StateLocation("Goa", 15.3491144d, 74.0149304d));
		arrayList.add(new StateLocation("Gujarat", 22.4168315d, 71.334013d));
		arrayList.add(new StateLocation("Haryana", 29.282929d, 76.026532d));
		arrayList.add(new StateLocation("Himachal Pradesh", 31.8202135d, 77.2953899d));
		arrayList.add(new StateLocation("Bihar & Jharkhand", 24.808786d, 84.380493d));
		arrayList.add(new StateLocation("Jammu & Kashmir", 33.8988484d, 76.5281788d));
		arrayList.add(new StateLocation("Jharkhand ", 23.650877d, 85.635578d));
		arrayList.add(new StateLocation("Karnataka", 15.0172605d, 76.3394544d));
		arrayList.add(new StateLocation("Kerala", 10.5415986d, 76.1302717d));
		arrayList.add(new StateLocation("Lakshadweep", 8.2954136d, 73.0489823d));
		arrayList.add(new StateLocation("Madhya Pradesh", 23.9740114d, 78.4229611d));
		arrayList.add(new StateLocation("Maharashtra", 18.8151606d, 76.7751435d));
		arrayList.add(new StateLocation("Manipur ", 24.7639609d, 93.857159d));
		arrayList.add(new StateLocation("Meghalaya ", 25.5768819d, 91.30897d));
		arrayList.add(new StateLocation("Mizoram", 23.2320485d, 92.84802d));
		arrayList.add(new StateLocation("Nagaland", 26.1170955d, 94.2861465d));
		arrayList.add(new StateLocation("Odisha", 20.1915077d, 84.435996d));
		arrayList.add(new StateLocation("Puducherry", 11.9143535d, 79.7371936d));
		arrayList.add(new StateLocation("Punjab", 31.0182739d, 75.4011691d));
		arrayList.add(new StateLocation("Rajasthan", 26.6282755d, 73.873897d));
		arrayList.add(new StateLocation("Sikkim", 27.598493d, 88.4663219d));
		arrayList.add(new StateLocation("Tamil Nadu", 10.7870368d, 78.2885026d));
		arrayList.add(new StateLocation("Telangana", 17.8760325d, 79.2727065d));
		arrayList.add(new StateLocation("Tripura", 23.7313935d, 91.7434664d));
		arrayList.add(new StateLocation("Uttar Pradesh", 27.141237d, 80.8819896d));
		arrayList.add(new StateLocation("Uttarakhand", 30.08237d, 79.3116202d));
		arrayList.add(new StateLocation("West Bengal", 24.3837862d, 87.8505134d));
		arrayList.add(new StateLocation("Mumbai", 24.3837862d, 87.8505134d));
		arrayList.add(new StateLocation("Mumbai", 18.8151606d, 76.7751435d));
		arrayList.add(new StateLocation("Uttar Pradesh(E)", 27.141237d, 80.8819896d));
		arrayList.add(new StateLocation("Kolkata", 24.3837862d, 87.8505134d));
		arrayList.add(new StateLocation("J & K", 33.8988484d, 76.5281788d));
		arrayList.add(new StateLocation("Chennai", 10.7870368d, 78.2885026d));
		arrayList.add(new StateLocation("Tamilnadu incl. Chennai", 10.7870368d, 78.2885026d));
		arrayList.add(new StateLocation("North East India", 28.0480165d, 94.4806805d));
		arrayList.add(new StateLocation("Uttar Pradesh(W)", 27.141237d, 80.8819896d));
		arrayList.add(new StateLocation("Tamilnadu", 10.7870368d, 78.2885026d));
		arrayList.add(new StateLocation("West Bengal & AN", 24.3837862d, 87.8505134d));
		this.stateLocations = arrayList;
		Log.d("StaticFragment", "here is th size " + this.stateLocations.size());

		// "phone" is the telephony service; the SIM operator name is read once and lowercased for
		// matching.
		this.telephonyManager = (TelephonyManager) getSystemService("phone");
		this.telephonyManager.getSimOperatorName();
		String operatorName = this.telephonyManager.getSimOperatorName().toLowerCase();
		String networkName = "AIRTEL";
		// Checks run in order and the first substring match wins, e.g. "Vodafone IN" becomes
		// "vodafone in", matches "vodaf" and gives "Vi" with code 4.
		if (operatorName.contains("airtel")) {
			this.CURRENT_PROVIDER = this.airtelCode;
		} else if (operatorName.contains("mts")) {
			networkName = "MTS";
			this.CURRENT_PROVIDER = this.mtsCode;
		} else if (operatorName.contains("relia")) {
			networkName = "Relience";
			this.CURRENT_PROVIDER = this.relianceCode;
		} else if (operatorName.contains("vodaf")) {
			networkName = "Vi";
			this.CURRENT_PROVIDER = this.viCode;
		} else if (operatorName.contains("aircel")) {
			networkName = "Aircel";
			this.CURRENT_PROVIDER = this.aircelCode;
		} else if (operatorName.contains("tata")) {
			networkName = "TATA";
			this.CURRENT_PROVIDER = this.tataCode;
		} else if (operatorName.contains("bsnl")) {
			networkName = "BSNL";
			this.CURRENT_PROVIDER = this.bsnlCode;
		} else if (operatorName.contains("telenor")) {
			this.CURRENT_PROVIDER = this.telenorCode;
			networkName = "TELENOR";
		} else if (operatorName.contains("videocon")) {
			this.CURRENT_PROVIDER = this.videoconCode;
			networkName = "VIDEOCON";
		} else if (operatorName.contains("mtnl")) {
			this.CURRENT_PROVIDER = this.mtnlCode;
			networkName = "MTNL";
		} else {
			Log.d("StaticFragment", " CURRENT_PROVIDER " + this.CURRENT_PROVIDER);
			networkName = "JIO";
		}
		Log.d("StaticFragment", "<<<network  " + networkName);
		this.launchButton = (ImageView) findViewById(R.id.btn_launch);
		this.phoneInput = (EditText) findViewById(R.id.et_phone);
		this.mobileNumberText = (TextView) findViewById(R.id.mobileNumber);
		this.networkText = (TextView) findViewById(R.id.network);
		this.locationText = (TextView) findViewById(R.id.location);
		this.parent = (LinearLayout) findViewById(R.id.parent);
		Intent intent = getIntent();

		// The extra is trimmed and cut by length: 13 characters drop three ("+919876543210"
		// becomes "9876543210"), 11 drop one ("09876543210"), and other lengths are kept.
		String extraNumber = intent.getStringExtra("arraynumber");
		Log.d("StaticFragment", "getvalue number " + extraNumber);
		if (extraNumber != null) {
			this.intentNumber = extraNumber.trim().length() == 13 ? extraNumber.trim().substring(3)
					: extraNumber.trim().length() == 11 ? extraNumber.trim().substring(1) : extraNumber.trim();
		}
		// Default-locale geocoder used by showPlaceOnMap for the reverse lookup.
		this.geocoder = new Geocoder(this, Locale.getDefault());
		// map is still null on a fresh create, so the map fragment is asked for its map, and
		// onMapReady runs later on the main thread.
		if (this.map == null) {
			((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.showaddress_map)).getMapAsync(this);
		}
		// Read only to be logged; nothing below uses it.
		String extraLocation = intent.getStringExtra("Location : location");
		this.dialNumberInput = (EditText) findViewById(R.id.et_phone);
		// A null intentNumber shows as an empty field.
		this.dialNumberInput.setText(this.intentNumber);
		Log.d("StaticFragment", "getlocation in 2nd aCTIVITY" + extraLocation);
		// "location" is the location service, used to check whether the GPS provider is on.
		this.locationManager = (LocationManager) getSystemService("location");
		StringBuilder codeLabel = new StringBuilder();
		this.launchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			@SuppressLint({"WrongConstant"})
			public void onClick(View view) {

				// countryName is taken from the country already loaded before countryInfo is
				// re-read. An exception at any step, such as no focused view, skips the steps
				// after it.
				try {
					UM_MobileNumberLocationActivity.this.countryName = UM_MobileNumberLocationActivity.this.countryInfo.name.toLowerCase().trim();
					((InputMethodManager) UM_MobileNumberLocationActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(UM_MobileNumberLocationActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					UM_MobileNumberLocationActivity.this.countryInfo = com.facebook.common.CommonUtils.getSelectedCountry(UM_MobileNumberLocationActivity.this.getApplicationContext());
				} catch (Exception e) {

				}
				Toast makeText;
				// Without a network connection only the connection toast is shown.
				if (com.facebook.common.CommonUtils.isNetworkConnected(UM_MobileNumberLocationActivity.this)) {
					// Lengths 10, 11, 12 and 14 go here, and 13 and 15 to the next two branches.
					// All three run the same lookup; this one also clears the labels to "Unknown"
					// first.
					if (UM_MobileNumberLocationActivity.this.phoneInput.getText().toString().length() == 10 ||
							UM_MobileNumberLocationActivity.this.phoneInput.getText().toString().length() == 11 ||
							UM_MobileNumberLocationActivity.this.phoneInput.getText().toString().length() == 12 ||
							UM_MobileNumberLocationActivity.this.phoneInput.getText().toString().length() == 14) {
						final ProgressDialog progressDialog = new ProgressDialog(UM_MobileNumberLocationActivity.this);
						progressDialog.show();
						progressDialog.setTitle("Please Wait...");
						progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						progressDialog.setMessage("Tracking Number...");
						// Posts to the current (main) thread's looper; after 2000 ms the dialog
						// closes and the lookup runs on the main thread.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								progressDialog.dismiss();
								UM_MobileNumberLocationActivity.this.networkText.setText("Unknown");
								UM_MobileNumberLocationActivity.this.locationText.setText("Unknown");

								// Branches on isdPrefix, not on the selected country; any other
								// prefix shows "Unknown" and pins the country name.
								if (isdPrefix.equals("+91")) {
									UM_MobileNumberLocationActivity.this.parent.setVisibility(View.VISIBLE);
									UM_MobileNumberLocationActivity.showLocationForNumber(UM_MobileNumberLocationActivity.this, UM_MobileNumberLocationActivity.this.phoneInput.getText().toString(), UM_MobileNumberLocationActivity.this);
								} else {
									UM_MobileNumberLocationActivity.this.parent.setVisibility(View.VISIBLE);
									UM_MobileNumberLocationActivity.this.networkText.setText("Unknown");
									UM_MobileNumberLocationActivity.this.locationText.setText("Unknown");
									UM_MobileNumberLocationActivity.this.mobileNumberText.setText(UM_MobileNumberLocationActivity.this.phoneInput.getText().toString());
									UM_MobileNumberLocationActivity.this.countryText.setText(UM_MobileNumberLocationActivity.this.countryName);
									UM_MobileNumberLocationActivity.this.showPlaceOnMap(UM_MobileNumberLocationActivity.this.countryName);
								}
							}
						}, 2000L);
						return;
					} else if (UM_MobileNumberLocationActivity.this.phoneInput.getText().toString().length() == 13) {
						final ProgressDialog progressDialog = new ProgressDialog(UM_MobileNumberLocationActivity.this);
						progressDialog.show();
						progressDialog.setTitle("Please Wait...");
						progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						progressDialog.setMessage("Tracking Number...");
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								progressDialog.dismiss();

								if (isdPrefix.equals("+91")) {
									UM_MobileNumberLocationActivity.this.parent.setVisibility(View.VISIBLE);
									UM_MobileNumberLocationActivity.showLocationForNumber(UM_MobileNumberLocationActivity.this, UM_MobileNumberLocationActivity.this.phoneInput.getText().toString(), UM_MobileNumberLocationActivity.this);
								} else {
									UM_MobileNumberLocationActivity.this.parent.setVisibility(View.VISIBLE);
									UM_MobileNumberLocationActivity.this.networkText.setText("Unknown");
									UM_MobileNumberLocationActivity.this.locationText.setText("Unknown");
									UM_MobileNumberLocationActivity.this.mobileNumberText.setText(UM_MobileNumberLocationActivity.this.phoneInput.getText().toString());
									UM_MobileNumberLocationActivity.this.countryText.setText(UM_MobileNumberLocationActivity.this.countryName);
									UM_MobileNumberLocationActivity.this.showPlaceOnMap(UM_MobileNumberLocationActivity.this.countryName);
								}
							}
						}, 2000L);
						return;
					} else if (UM_MobileNumberLocationActivity.this.phoneInput.getText().toString().length() == 15) {
						final ProgressDialog progressDialog = new ProgressDialog(UM_MobileNumberLocationActivity.this);
						progressDialog.show();
						progressDialog.setTitle("Please Wait...");
						progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						progressDialog.setMessage("Tracking Number...");
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								progressDialog.dismiss();
								if (isdPrefix.equals("+91")) {
									UM_MobileNumberLocationActivity.this.parent.setVisibility(View.VISIBLE);
									UM_MobileNumberLocationActivity.showLocationForNumber(UM_MobileNumberLocationActivity.this, UM_MobileNumberLocationActivity.this.phoneInput.getText().toString(), UM_MobileNumberLocationActivity.this);
								} else {
									UM_MobileNumberLocationActivity.this.parent.setVisibility(View.VISIBLE);
									UM_MobileNumberLocationActivity.this.networkText.setText("Unknown");
									UM_MobileNumberLocationActivity.this.locationText.setText("Unknown");
									UM_MobileNumberLocationActivity.this.mobileNumberText.setText(UM_MobileNumberLocationActivity.this.phoneInput.getText().toString());
									UM_MobileNumberLocationActivity.this.countryText.setText(UM_MobileNumberLocationActivity.this.countryName);
									UM_MobileNumberLocationActivity.this.showPlaceOnMap(UM_MobileNumberLocationActivity.this.countryName);
								}
							}
						}, 2000L);
						return;
					} else {
						// Any other length, including 0 to 9 or more than 15 characters, shows the
						// enter-number string resource.
						makeText = Toast.makeText(UM_MobileNumberLocationActivity.this, R.string.Toast_on_enter_MobileNumber, Toast.LENGTH_SHORT);
					}
				} else {
					makeText = Toast.makeText(UM_MobileNumberLocationActivity.this, "Please Check Internet Connenction", Toast.LENGTH_SHORT);
				}
				makeText.show();
			}

		});

		// Prepares the ISD database again and closes this helper. The field now holds a different
		// helper from the one the picker used.
		this.isdCodeDbHelper = new IsdCodeDbHelper(this);
		this.isdCodeDbHelper.prepareDatabase();
		this.isdCodeDbHelper.getReadableDatabase();
		this.isdCodeDbHelper.close();
		try {
			// Loads the flag and code label for any saved selection; failures such as no saved
			// country are swallowed.
			loadCountryFlag();
		} catch (Exception unused) {
		}
		try {
			this.codeText.setText(codeLabel.append("+").append(this.countryInfo.isdCode).append(Integer.parseInt(" ")).append(this.flagName).toString());
		} catch (Exception unused2) {
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// 1560 is the request code for the location permission; the settings screen opened below
		// reuses it, so onActivityResult sees it too.
		if (requestCode == 1560) {
			AlertDialog.Builder builder;
			AlertController.AlertParams params;
			DialogInterface.OnClickListener negativeListener;
			// With the permission granted, GPS on leads to a 1.5 s "Fetching Location" dialog and
			// then the maps screen; GPS off offers to open location settings.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				Log.d("StaticFragment", "<<< check gps alex" + this.locationManager.isProviderEnabled("gps"));
				// The assignment stores the GPS state in gpsEnabled and tests it in one step.
				if (this.gpsEnabled = this.locationManager.isProviderEnabled("gps")) {
					final ProgressDialog dialog = new ProgressDialog(this);
					dialog.show();
					dialog.setTitle("Please Wait...");
					dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					dialog.setMessage("Fetching Location");
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							dialog.dismiss();
							UM_MobileNumberLocationActivity.this.startActivity(new Intent(UM_MobileNumberLocationActivity.this, UM_MapsActivity.class));
							Log.d("StaticFragment", "<<< when gps status true  " + UM_MobileNumberLocationActivity.this.gpsEnabled);
						}
					}, 1500L);
					return;
				}
				builder = new AlertDialog.Builder(this);
				builder.P.mTitle = builder.P.mContext.getText(R.string.Gps_Permission);
				builder.P.mMessage = builder.P.mContext.getText(R.string.Gps_cheack);
				DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int which) {
						// Opens the location-source settings under 1560, so returning from them
						// runs the GPS check in onActivityResult.
						UM_MobileNumberLocationActivity.this.startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 1560);
					}
				};
				params = builder.P;
				params.mPositiveButtonText = "Yes";
				params.mPositiveButtonListener = positiveListener;
				negativeListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int which) {
						dialogInterface.cancel();
					}
				};
			} else {
				// Denied or cancelled: Yes asks for the permission again under 1560, and No
				// cancels the dialog and closes the activity.
				builder = new AlertDialog.Builder(this);
				builder.P.mTitle = builder.P.mContext.getText(R.string.Gps_notOpen);
				builder.P.mMessage = builder.P.mContext.getText(R.string.Gps_notOpen_massege);
				DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int which) {
						UM_MobileNumberLocationActivity activity = UM_MobileNumberLocationActivity.this;
						String[] requested = {"android.permission.ACCESS_FINE_LOCATION"};
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
							if (activity instanceof ActivityCompat.RequestPermissionsRequestCodeValidator) {
								activity.validateRequestPermissionsRequestCode(1560);
							}
							// On API 23 and above the request goes through requestPermissions, so
							// its result returns to this method.
							activity.requestPermissions(requested, 1560);
						} else if (activity instanceof ActivityCompat.OnRequestPermissionsResultCallback) {
							new Handler(Looper.getMainLooper()).post(new c0.a_2(requested, activity, 1560));
						}
					}
				};
				params = builder.P;
				params.mPositiveButtonText = "Yes";
				params.mPositiveButtonListener = positiveListener;
				negativeListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int which) {
						dialogInterface.cancel();
						UM_MobileNumberLocationActivity.this.finish();
					}
				};
			}
			params.mNegativeButtonText = "No";
			params.mNegativeButtonListener = negativeListener;
			// Both branches share the No button setup here before the dialog is built and shown.
			builder.create().show();
		}
	}

	/**
	 * Left empty, so a suspended or failed location-client connection gives no feedback.
	 */
	@Override
	public void onConnectionSuspended(int cause) {
	}

	/**
	 * Registers this activity for connection and failure callbacks with the location API and
	 * connects asynchronously; onConnected runs when it succeeds.
	 */
	public synchronized void startLocationClient() {
		GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
		builder.addConnectionCallbacks(this);
		builder.addOnConnectionFailedListener(this);
		builder.addApi(LocationServices.API);
		this.googleApiClient = builder.build();
		this.googleApiClient.connect();
	}

	/**
	 * "input_method" is the input-method service. With no focused view the token lookup throws,
	 * and the exception is swallowed.
	 */
	public void hideKeyboard() {
		try {
			((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		} catch (Exception unused) {
		}
	}

	// Reads a text asset, joining its lines with '\n'; returns null if it cannot be read.
	public final String readAssetFile(Context context, String fileName) {
		BufferedReader bufferedReader = null;
		try {
			StringBuilder sb = new StringBuilder();
			// A newline is added before every line but the first, so a file "a\nb\n" gives "a\nb"
			// without the trailing newline.
			boolean first = true;
			bufferedReader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName)));
			while (true) {
				String readLine = bufferedReader.readLine();
				if (readLine == null) {
					break;
				}
				if (first) {
					first = false;
				} else {
					sb.append('\n');
				}
				sb.append(readLine);
			}
			return sb.toString();
		} catch (IOException e) {
			return null;
		} finally {
			// The reader is closed in every case, and a failure to close is only logged.
			if (bufferedReader != null) {
				try {
					bufferedReader.close();
				} catch (IOException e2) {
					Log.d("StaticFragment", "sub ex 2 " + e2);
				}
			}
		}
	}

	@Override
	public void onConnected(Bundle bundle) {
		// Requests updates every 1000 ms at the same fastest rate; priority 102 is balanced power
		// accuracy.
		this.locationRequest = new LocationRequest();
		this.locationRequest.setInterval(1000L);
		this.locationRequest.setFastestInterval(1000L);
		this.locationRequest.setPriority(102);
		ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION");
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		try {
			// The saved contact's id is the last path segment of the returned URI, a raw contact's
			// under raw_contacts and the contact's otherwise. Column data1 holds the phone number. A
			// result without a URI, such as the return from the location settings, reads no contact.
			Uri data = intent == null ? null : intent.getData();
			String lastPathSegment = data == null ? null : data.getLastPathSegment();
			// A URI under /raw_contacts/ selects by raw contact id, and any other URI by contact
			// id.
			String idColumn = data != null && data.getPath().startsWith("/raw_contacts/") ? "raw_contact_id=?" : "contact_id=?";
			Cursor query = data == null ? null : getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{"data1"}, idColumn, new String[]{lastPathSegment}, null);
			if (query != null) {
				if (query.getCount() > 0) {
					query.moveToFirst();
					String contactNumber = query.getString(query.getColumnIndex("data1"));
					// Takes up to the first three characters, so a number shorter than three is
					// compared whole.
					String firstCharacters = contactNumber.substring(0, Math.min(contactNumber.length(), 3));
					Log.d("StaticFragment", "onActivityResult: firstCharacter " + firstCharacters);
					if (firstCharacters.equals("+91")) {
						// All non-digits are removed, then two more characters, so "+91 98765
						// 43210" becomes "919876543210" and then "9876543210".
						String digits = contactNumber.replaceAll("[\\D]", "").substring(2);
						String compactDigits = digits.replaceAll("(?<=\\d) +(?=\\d)", "");
						Log.d("StaticFragment", "onActivityResult: " + digits);
						Log.d("StaticFragment", "onActivityResult:------->>> " + compactDigits);
						this.phoneInput.setText(digits);
					} else {
						// Other numbers keep their symbols but lose spaces between digits, so
						// "98765 43210" becomes "9876543210".
						this.phoneInput.setText(contactNumber.replaceAll("(?<=\\d) +(?=\\d)", ""));
					}
				}
				// The cursor is closed whether or not it had a row.
				query.close();
				if (1560 == requestCode) {
					this.gpsEnabled = this.locationManager.isProviderEnabled("gps");
					Log.d("StaticFragment", "<<< gps on code" + requestCode);
					if (!this.gpsEnabled) {
						Log.d("StaticFragment", "<<< gps on status in code lower  " + this.gpsEnabled);
						this.progressDialog = new ProgressDialog(this);
						this.progressDialog.show();
						this.progressDialog.setTitle("Please Wait...");
						this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						this.progressDialog.setMessage("Your GPS Is Turn Off");
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								UM_MobileNumberLocationActivity.this.progressDialog.dismiss();
							}
						}, 1000L);
						return;
					}
					Log.d("StaticFragment", "<<< when gps status true bghd " + this.gpsEnabled);
					this.progressDialog = new ProgressDialog(this);
					this.progressDialog.show();
					this.progressDialog.setTitle("Please Wait...");
					this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					this.progressDialog.setMessage("Fetching Location");
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							UM_MobileNumberLocationActivity.this.progressDialog.dismiss();
							UM_MobileNumberLocationActivity.this.startActivity(new Intent(UM_MobileNumberLocationActivity.this, UM_MapsActivity.class));
						}
					}, 6000L);
				}
			}
			Log.w("TestActivity", "WARNING: Corrupted request response");
			// For request 1560, GPS state is re-read: off shows "Your GPS Is Turn Off" for 1 s,
			// and on shows "Fetching Location" for 6 s; both then open the maps screen.
			if (1560 == requestCode) {
				this.gpsEnabled = this.locationManager.isProviderEnabled("gps");
				Log.d("StaticFragment", "<<< gps on code" + requestCode);
				if (!this.gpsEnabled) {
					Log.d("StaticFragment", "<<< gps on status in code lower  " + this.gpsEnabled);
					this.progressDialog = new ProgressDialog(this);
					this.progressDialog.show();
					this.progressDialog.setTitle("Please Wait...");
					this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					this.progressDialog.setMessage("Your GPS Is Turn Off");
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							UM_MobileNumberLocationActivity.this.progressDialog.dismiss();
							UM_MobileNumberLocationActivity.this.startActivity(new Intent(UM_MobileNumberLocationActivity.this, UM_MapsActivity.class));
						}
					}, 1000L);
					return;
				}
				Log.d("StaticFragment", "<<< when gps status true bghd " + this.gpsEnabled);
				this.progressDialog = new ProgressDialog(this);
				this.progressDialog.show();
				this.progressDialog.setTitle("Please Wait...");
				this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				this.progressDialog.setMessage("Fetching Location");
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						UM_MobileNumberLocationActivity.this.progressDialog.dismiss();
						UM_MobileNumberLocationActivity.this.startActivity(new Intent(UM_MobileNumberLocationActivity.this, UM_MapsActivity.class));
					}
				}, 6000L);
			}
		} catch (Exception e) {
			// Any exception above, such as a null path or missing column, is printed and the
			// result is dropped.
			e.printStackTrace();
		}
	}

	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onResume() {
		super.onResume();
		// Preloads an interstitial on every resume so the call-blocker button has one ready; load
		// success and failure are both ignored.
		AdManager.getInstance(this).loadAdmobInterstitial(this, new AdManager.InterstitialCallback() {
			@Override
			public void onLoaded() {
			}

			@Override
			public void onFailed() {
			}
		});
	}
}
