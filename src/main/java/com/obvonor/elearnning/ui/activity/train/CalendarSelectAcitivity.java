/*
 * Lets the user pick one travel date, or a start and end date, from a calendar limited to the
 * railway pre-sale window, and returns the choice to the caller. The "flag" extra picks the layout
 * and later the shape of the result. The "date" extra, parsed in initView, becomes the preselected
 * start. The window comes from the presaleTime request; if that request fails, returns a code
 * other than "0000" or has malformed JSON, netError builds a 30-day local range instead. Both
 * paths read currentCalendar, so initView must have set it before the range is applied.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.constans.Contants;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.rich.library.CalendarSelectView;
import com.rich.library.DayTimeEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class CalendarSelectAcitivity extends BaseActivity {
    @BindView(R.id.back_rlt)
    RelativeLayout back_rlt;
    @BindView(R.id.sure_tv)
    TextView sure_tv;
    @BindView(R.id.calendar_select)
    CalendarSelectView csv;
    //单选与多选的段子值
    private String flag;

    /**
     * Raw "date" extra, expected in yyyy-MM-dd form.
     */
    private String currentDate;
    /**
     * The caller's date; both range paths preselect it as the start with no end.
     */
    Calendar currentCalendar;

    //出订票起始
    Calendar startCalendar;
    /**
     * Last selectable day, taken from the server or from netError.
     */
    Calendar endCalender;
    /**
     * startDay and currentMonthDay are only used inside netError to size the fallback range.
     */
    private int startDay;
    private int currentMonthDay;
    /**
     * Window length in days: preSaleDate from the server, or 30 in the fallback.
     */
    private int totalDay;

    @OnClick({R.id.back_rlt, R.id.sure_tv})
    public void onViewClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.back_rlt:
                finish();
                break;
            case R.id.sure_tv:
                // Read in both modes; in range mode it is the first end of the selection.
                DayTimeEntity sDate = csv.getSatrtDateTime();
                if (flag.contains("single")) {
                    //单独
                    String date = sDate.year + "-" + (sDate.month + 1) + "-" + sDate.day;
                    // Positions of the chosen day inside the calendar view, passed back so the
                    // caller can use them too.
                    int listPosition = sDate.listPosition;
                    int monthPosition = sDate.monthPosition;
                    intent = new Intent();
                    intent.putExtra("date", date);
                    intent.putExtra("listPosition", listPosition);
                    intent.putExtra("monthPosition", monthPosition);
                    // Both branches use result code 0, so the caller tells single results from
                    // range results by which extras are present.
                    setResult(0, intent);

                } else {
                    // Range mode returns both ends as "startDate" and "endDate", built the same
                    // way as the single date.
                    DayTimeEntity eDate = csv.getEndDateTiem();
                    String startDate = sDate.year + "-" + (sDate.month + 1) + "-" + sDate.day;
                    String endDate = eDate.year + "-" + (eDate.month + 1) + "-" + eDate.day;
                    intent = new Intent();
                    intent.putExtra("startDate", startDate);
                    intent.putExtra("endDate", endDate);
                    setResult(0, intent);
                }
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        // flag is stored here because onViewClick relies on it later. Only exactly "single" picks
        // the single layout; anything else, null included, picks the range layout.
        flag = getIntent().getStringExtra("flag");
        if (TextUtils.equals(flag, "single")) {
            //单选
            return R.layout.select_date_single;
        } else {
            return R.layout.select_date_mult;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        currentDate = getIntent().getStringExtra("date");
        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // A parse failure is only printed, leaving date null.
        try {
            date = sdf.parse(currentDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        currentCalendar = Calendar.getInstance();
        currentCalendar.setTime(date);

    }

    @Override
    protected void initData() {
        super.initData();
        // The calendar range is set only once getTime's request completes, either from the server
        // or through the fallback.
        getTime();
    }

    public void getTime() {
        // Tagging the request with this activity lets OkGo cancel it by that tag.
        OkGo.<String>get(Contants.SERVER + "person/railway/presaleTime").tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // The expected body holds rcode, desc and data.preSale.data with preSaleDate,
                    // preSaleStartDate and preSaleEndDate.
                    JSONObject js = new JSONObject(response.body());
                    String code = js.getString("rcode");
                    String msg = js.getString("desc");
                    if (code.equals("0000")) {
                        JSONObject jsonObject = js.getJSONObject("data");
                        JSONObject preSaleObject = jsonObject.getJSONObject("preSale");
                        JSONObject data = preSaleObject.getJSONObject("data");

                        totalDay = data.getInt("preSaleDate");

                        startCalendar = Calendar.getInstance();
                        // getDate returns null for text that does not parse as yyyy-MM-dd.
                        Date startDate = getDate(data.getString("preSaleStartDate"));
                        startCalendar.setTime(startDate);

                        endCalender = Calendar.getInstance();
                        Date endDate = getDate(data.getString("preSaleEndDate"));
                        endCalender.setTime(endDate);

                        // The server window replaces the view's range, then the caller's date is
                        // set as the start with no end.
                        csv.setCalendarRange2(startCalendar, endCalender);
                        DayTimeEntity sTimeEntity = new DayTimeEntity(currentCalendar.get(Calendar.YEAR), currentCalendar.get(Calendar.MONTH), currentCalendar.get(Calendar.DAY_OF_MONTH), 0, 0);
                        csv.setStartEndTime(sTimeEntity, null);
                    } else {
                        // Any code but "0000" uses the local fallback range.
                        netError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A missing key or a malformed body also uses the fallback.
                    netError();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Network and HTTP failures fall back too.
                netError();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Local fallback range starting today. If thirty or more days remain in the month, it ends on
     * day 31. Otherwise it ends next month on day 30 minus the remaining days. Example:
     * the 20th of a 31-day month leaves 11 days, so the end is day 19 of the next month.
     */
    public void netError() {
        totalDay = 30;
        startCalendar = Calendar.getInstance();
        startDay = startCalendar.get(Calendar.DAY_OF_MONTH);
        currentMonthDay = startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // This holds only when starting on day 1 of a 31-day month, since 31 minus 1 is 30; the
        // range then ends on day 31 of that month.
        if (currentMonthDay - startDay >= 30) {
            endCalender = Calendar.getInstance();
            endCalender.set(Calendar.DATE, 31);
        } else {
            endCalender = Calendar.getInstance();
            // The month is advanced before the day is set, so the day applies to the next month.
            // The last day of a 30-day month leaves 0 remaining days, so the range ends on day 30
            // of the next month.
            endCalender.add(Calendar.MONTH, 1);
            endCalender.set(Calendar.DATE, totalDay - (currentMonthDay - startDay));
        }
        csv.setCalendarRange2(startCalendar, endCalender);
        // Same preselection as the server path.
        DayTimeEntity sTimeEntity = new DayTimeEntity(currentCalendar.get(Calendar.YEAR), currentCalendar.get(Calendar.MONTH), currentCalendar.get(Calendar.DAY_OF_MONTH), 0, 0);
        csv.setStartEndTime(sTimeEntity, null);
    }

    /**
     * It returns null when the text does not parse.
     */
    public Date getDate(String dateText) {
        // A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        Date date = null;

        try {
            date = simpleDateFormat.parse(dateText);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
}
