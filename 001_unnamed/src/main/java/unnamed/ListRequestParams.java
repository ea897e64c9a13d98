/*
 * Holds the settings of one list request: page, count and a reverse flag, plus two result codes
 * and a refresh flag. The page, count and reverse getters and setters each write a log entry
 * before returning or storing. Nothing is checked or derived, and every value keeps its Java
 * default of 0 or false until its setter is called.
 */
package unnamed;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ListRequestParams {
	/**
	 * Page number; no range is enforced, so a negative or zero value is stored as given.
	 */
	private int page;
	/**
	 * Reverse flag; false unless set.
	 */
	private boolean reverse;
	/**
	 * Number of items asked for; setCount accepts any int, including 0.
	 */
	private int count;

	public int getPage() {
		CrowdLogCat
				.getInstance()
				.log(this,
						"xuHq0qG73HX7FW5+OTv79ty6OE4N/uT4/as09u867YovhHJdDQWuIpgf1xRSjgN5+SExfkuiRyBhC8KGWk2XzQSw9o+dP+ErKO3kZyS2d/9lQdWRxmfUPhde2JZ/h77TLsIarWCOlUc=",
						0);
		return page;
	}

	public void setPage(int page) {
		CrowdLogCat
				.getInstance()
				.log(this,
						"xuHq0qG73HX7FW5+OTv79ty6OE4N/uT4/as09u867YovhHJdDQWuIpgf1xRSjgN5+SExfkuiRyBhC8KGWk2XzQSw9o+dP+ErKO3kZyS2d//bW4luEkWW7C5Vq1IZD0D8N6T0JQDZb0M=",
						0);
		this.page = page;
	}

	public int getCount() {
		CrowdLogCat
				.getInstance()
				.log(this,
						"xuHq0qG73HX7FW5+OTv79ty6OE4N/uT4/as09u867YovhHJdDQWuIpgf1xRSjgN5+SExfkuiRyBhC8KGWk2XzQSw9o+dP+ErKO3kZyS2d//SwwU1fZneGPTvZ785nSrM",
						0);
		return count;
	}

	public void setCount(int count) {
		CrowdLogCat
				.getInstance()
				.log(this,
						"xuHq0qG73HX7FW5+OTv79ty6OE4N/uT4/as09u867YovhHJdDQWuIpgf1xRSjgN5+SExfkuiRyBhC8KGWk2XzQSw9o+dP+ErKO3kZyS2d//IDOpg5bUvqP84XOn0DVJLehoDXaA2194=",
						0);
		this.count = count;
	}

	public boolean isReverse() {
		CrowdLogCat
				.getInstance()
				.log(this,
						"xuHq0qG73HX7FW5+OTv79ty6OE4N/uT4/as09u867YovhHJdDQWuIpgf1xRSjgN5+SExfkuiRyBhC8KGWk2XzQSw9o+dP+ErKO3kZyS2d/9tE2L3w69egSS62D2gMOgJ",
						0);
		return reverse;
	}

	public void setReverse(boolean reverse) {
		CrowdLogCat
				.getInstance()
				.log(this,
						"xuHq0qG73HX7FW5+OTv79ty6OE4N/uT4/as09u867YovhHJdDQWuIpgf1xRSjgN5+SExfkuiRyBhC8KGWk2XzQSw9o+dP+ErKO3kZyS2d//mnQwu9Mx3riWInUg17BJzyHbK2DcH4zs=",
						0);
		this.reverse = reverse;
	}

	/** Result code a successful answer to this list request is delivered with. */
	private int successCode;
	/** Result code a failed answer is delivered with. */
	private int failureCode;
	/** Whether the request reloads the list from the start (otherwise it loads more). */
	private boolean refresh;

	/**
	 * The result-code and refresh accessors skip the logging call that the paging accessors make.
	 */
	public int getSuccessCode() {
		return successCode;
	}

	public void setSuccessCode(int successCode) {
		this.successCode = successCode;
	}

	public int getFailureCode() {
		return failureCode;
	}

	public void setFailureCode(int failureCode) {
		this.failureCode = failureCode;
	}

	public boolean isRefresh() {
		return refresh;
	}

	public void setRefresh(boolean refresh) {
		this.refresh = refresh;
	}
}
