/*
 * Hosts a search fragment in a no-title activity whose top bar depends on where it was opened
 * from. onCreate requests the window feature before super.onCreate, then doOnCreate inflates the
 * layout, reads the extras, builds the views, and creates the fragment through the overridable
 * createFragment. The fragment gets fromKey and lastKeyWords as arguments. Only when launched from
 * AddContactsActivity does it show the search bar with input, search and clear controls, and
 * attach a SearchFragmentCallback. The static patterns classify search text as an email or phone
 * number.
 */
package com.tencent.mobileqq.activity.contact.addcontact;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tencent.mobileqq.R;

import java.util.regex.Pattern;

import unnamed.SearchFragmentCallback;
import unnamed.SearchClickListener;
import unnamed.SearchEditorActionListener;
import unnamed.ClearClickListener;
import android.util.TypedValue;

public class SearchBaseActivity extends FragmentActivity {
	public static final String FROM_KEY_EXTRA = "from_key";
	public static final int DEFAULT_FROM = 0;
	public static final String LAST_KEY_WORDS_EXTRA = "last_key_words";
	public static final int SEARCH_TYPE_1 = 1;
	public static final int SEARCH_TYPE_2 = 2;
	public static final int SEARCH_TYPE_3 = 3;
	public static final int SEARCH_TYPE_4 = 4;
	public static final Pattern EMAIL_PATTERN = Pattern.compile("^[_a-z0-9-]+(\\.[_a-z0-9-]+)*@[a-z0-9-]+(\\.[a-z0-9-]+)*(\\.[a-z]{2,3})$", 2);
	/**
	 * Matches any single character other than 0–9.
	 */
	public static final Pattern NON_DIGIT_PATTERN = Pattern.compile("[^0-9]");
	/**
	 * Accepts exactly 11 digits starting with 1; for example "13800000000" matches and a 12-digit
	 * string does not.
	 */
	public static final Pattern PHONE_PATTERN = Pattern.compile("^1[0-9]{2}\\d{8}$");

	/**
	 * Applied as a LengthFilter on searchInput, which truncates input beyond 64 characters.
	 */
	public final int MAX_INPUT_LENGTH = 64;

	public EditText searchInput;

	public Button searchButton;
	public ImageButton clearButton;
	TextView backButton;
	View searchBarLayout;
	View normalTitleBar;

	public SearchBaseFragment fragment;
	protected String lastKeyWords;
	protected int fromKey;
	protected boolean fromAddContacts = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, which is why this runs
		// ahead of super.onCreate and doOnCreate.
		requestWindowFeature(getIntent());
		super.onCreate(savedInstanceState);
		doOnCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		doOnResume();
	}

	@Override
	protected void onDestroy() {
		doOnDestroy();
		super.onDestroy();
	}

	protected void requestWindowFeature(Intent localIntent) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
	
	protected boolean doOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.search_with_input_base_layout);

		super.getWindow().setBackgroundDrawable(null);
		// Must run before initViews, which branches on fromAddContacts.
		readIntentExtras();
		initViews();
		fragment = createFragment();

		Bundle bundle = new Bundle();
		bundle.putInt(FROM_KEY_EXTRA, fromKey);
		bundle.putString(LAST_KEY_WORDS_EXTRA, lastKeyWords);
		// Arguments are set before the transaction commits, so the fragment can read them when it
		// is created.
		fragment.setArguments(bundle);

		if (fromAddContacts) {
			fragment.setCallback(new SearchFragmentCallback(this));
		}
        
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// replace removes whatever fragment currently occupies search_layout.
		transaction.replace(R.id.search_layout, fragment);
		transaction.commit();
		return true;
	}

	protected void readIntentExtras() {
		Intent intent = getIntent();
		// fromKey and lastKeyWords are read only when FROM_KEY_EXTRA is present; otherwise they
		// stay 0 and null.
		if (intent.hasExtra(FROM_KEY_EXTRA)) {
			fromKey = intent.getIntExtra(FROM_KEY_EXTRA, DEFAULT_FROM);
			lastKeyWords = intent.getStringExtra(LAST_KEY_WORDS_EXTRA);
		}
		if (intent.hasExtra("from_activity")) {
			fromAddContacts = intent.getStringExtra("from_activity").equals(AddContactsActivity.class.getName());
		}
	}

	protected void initViews() {
		searchBarLayout = findViewById(R.id.search_bar_layout);
		normalTitleBar = findViewById(R.id.ivTitleBtnLeft_layout);

		// searchButton, searchInput and clearButton are assigned only in this branch, so in the
		// other branch they remain null.
		if (fromAddContacts) {
			searchBarLayout.setVisibility(View.VISIBLE);
			normalTitleBar.setVisibility(View.GONE);
			searchBarLayout.setVisibility(View.VISIBLE);
			searchButton = (Button) findViewById(R.id.btn_search);
			searchButton.setTextColor(getResources().getColor(R.color.skin_blue));
			searchButton.setOnClickListener(new SearchClickListener(this));
			searchButton.setContentDescription(searchButton.getText());

			searchInput = (EditText) findViewById(R.id.input_key);
			searchInput.setHint(getResources().getString(R.string.friend_hunt_default_text));
			searchInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(MAX_INPUT_LENGTH) });
			searchInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.cardSearchTextSize));
			searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
			searchInput.setSingleLine();
			searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
			clearButton = (ImageButton) findViewById(R.id.btn_input_clear);
			clearButton.setOnClickListener(new ClearClickListener(this));
		} else {
			searchBarLayout.setVisibility(View.GONE);
			normalTitleBar.setVisibility(View.VISIBLE);
		}
		backButton = (TextView) findViewById(R.id.ivTitleBtnLeft);
		backButton.setContentDescription("返回");
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	protected void doOnResume() {
		// The background is reapplied on every resume.
		findViewById(android.R.id.content).setBackgroundResource(R.drawable.searchbar_expand_bg);
	}

	protected void doOnDestroy() {
		// Runs before super.onDestroy, so the ViewFactory singleton is released while the activity
		// is still alive.
		ViewFactory.getInstance().release();
	}
	
	/**
	 * Subclasses override this to supply their own fragment; it is called once from doOnCreate.
	 */
	protected SearchBaseFragment createFragment(){
	    return new SearchBaseFragment();
	}
}
