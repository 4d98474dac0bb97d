/*
 * Shows a month calendar for one camera device, marks the days that have recordings and lists the
 * recordings of one chosen day in a second grid. onCreate builds both grids, then getData asks
 * HLDHManager for the month's per-day flags and parseData copies them onto the calendar cells. On
 * first load, today is also selected and its recordings fetched. A day is loaded by first querying
 * its record count; getRecord splits that count into page ranges in recordsMaps, and
 * getRecordByPage fetches one range at a time while advancing mCurPage. datas and
 * someDaysAllRecords are shared by reference with the adapters, so they are always cleared and
 * refilled in place, followed by notifyDataSetChanged.
 */
package com.sg.ixvenex

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.elrazo.dahuacamera.dahua.HLDHManager
import com.elrazo.homelifesdk.bean.DHSdRecordModel
import com.elrazo.homelifesdk.bean.HLDeviceDetail
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.log
import com.sg.ixvenex.adapter.AdapterCalendar
import com.sg.ixvenex.adapter.AdapterRecord
import com.sg.ixvenex.model.CalendarModel
import com.sg.ixvenex.model.CalendarModelType
import com.sg.ixrebex.databinding.ActivityDhcalendarBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ActivityDHCalendar : BaseActivity() {

    lateinit var binding: ActivityDhcalendarBinding
    /**
     * Displayed month, starting at the current moment, so its day of month serves as today's day
     * when the first month loads.
     */
    private val curCalendar = Calendar.getInstance()
    private var lastSelectModel: CalendarModel? = null // 上一个被选中状态的模型。
    /**
     * Calendar cells, the same list object AdapterCalendar renders.
     */
    private val datas = mutableListOf<CalendarModel>()
    lateinit var mAdapter: AdapterCalendar

    lateinit var mRecordAdapter: AdapterRecord

    var dayStartTime = ""
    var dayEndTime = ""
    /**
     * Recordings of the selected day, pages appended in fetch order; the same list object
     * AdapterRecord renders.
     */
    val someDaysAllRecords = mutableListOf<DHSdRecordModel>()
    /**
     * Number of page ranges for the selected day, set by getRecord.
     */
    var pageSize = 1
    /**
     * Next page to fetch, reset to 1 by getRecord and by pull-to-refresh, incremented after each
     * successful page.
     */
    var mCurPage = 1

    lateinit var deviceDetail:HLDeviceDetail
    var deviceId:String?  = null

    var hasMore = false
    var someDayRecords = 0 // 当天录像中的录像总数
    /**
     * Example with 25 records: 1 maps to "16-25", 2 to "6-15", 3 to "1-5".
     */
    var recordsMaps = mutableMapOf<Int, String>()  // 页码 到 录像序号区间。


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The launching intent must carry an HLDeviceDetail under "data"; the cast throws
        // otherwise.
        deviceDetail = intent.getSerializableExtra("data") as HLDeviceDetail

        binding = ActivityDhcalendarBinding.inflate(layoutInflater)


        binding.title.text = "Playback"
        binding.toolbar.setNavigationOnClickListener {
            this.finish()
        }

        // Sizes the spacer view to the status bar height so the toolbar sits below it.
        val statusLayoutParams = binding.viewStatusBar.layoutParams
        statusLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        statusLayoutParams.height = getStatusBarHeight()
        binding.viewStatusBar.layoutParams = statusLayoutParams


        setContentView(binding.root)

        // Must run before refreshCalendarInfo and getData, which call into mAdapter and
        // mRecordAdapter; lateinit fields throw if read before this.
        initRecyclerView()



        binding.ivLastMonth.setOnClickListener {
            rollToLastMonth(true)
        }

        binding.ivNextMonth.setOnClickListener {
            rollToLastMonth(false)
        }


        refreshCalendarInfo()

        // True marks today as selected and loads its recordings once the month flags arrive.
        getData(true)
    }


    private fun rollToLastMonth(isLastMonth: Boolean) { // 上、下一月。
        if (isLastMonth) {
            curCalendar.add(Calendar.MONTH, -1)
        } else {
            curCalendar.add(Calendar.MONTH, 1)
        }
        refreshCalendarInfo()
        // False only reloads the month flags; getData leaves the record list empty until a day is
        // tapped.
        getData(false)
    }

    private fun refreshCalendarInfo() {
        // 1.更新顶部UI，去除选择的日期。
        // 2.生成内容到 Recycler。
        val format = SimpleDateFormat("MMM yyyy", Locale.ENGLISH)
        val month = format.format(curCalendar.time)
        binding.tvCenterTime.setText(month)

        this.datas.clear()
        // Later code reads dayStartIndex from the first generated cell as the grid position of day
        // 1.
        this.datas.addAll(CalendarTimeUtils.generateTimes(curCalendar))
        this.mAdapter.notifyDataSetChanged()
    }


    private fun initRecyclerView() {
        binding.recyclerCalendar.layoutManager = GridLayoutManager(this, 7, GridLayoutManager.VERTICAL, false)
        this.mAdapter = AdapterCalendar(datas)
        binding.recyclerCalendar.adapter = this.mAdapter

        // Only one cell stays selected: the previous one is cleared before the tapped one is
        // marked and remembered.
        this.mAdapter.clickCallBack = {
            lastSelectModel?.isSelect = false
            it.isSelect = true
            lastSelectModel = it

            // A day with recordings loads them; a day without clears the list and shows the empty
            // message without a request.
            if (it.hasVideo) {
                // 有录像。
                val year = it.calendar!!.get(Calendar.YEAR)
                val month = it.calendar!!.get(Calendar.MONTH) + 1
                val day = it.calendar!!.get(Calendar.DAY_OF_MONTH)
                log(
                    ActivityDHCalendar::class.java.simpleName, "" +
                            "#某年:$year," +
                            "某月:$month," +
                            "某一天:$day, 往事就像一张破碎的脸。"
                )
                getYearMonthRecord(year.toString(), month.toString(), day.toString())

            } else {
                // 没录像。
                someDaysAllRecords.clear()
                recordsMaps.clear()
                binding.tvNoRecord.visibility = View.VISIBLE
                mRecordAdapter.notifyDataSetChanged()
            }

            this.mAdapter.notifyDataSetChanged()

        }



        binding.smartRefresh.setOnRefreshListener {
            // Nothing to reload when the day has no records or no page ranges; otherwise the list
            // restarts from page 1.
            if (someDayRecords == 0 || recordsMaps.isEmpty()) {
                // 本页没数据，还刷个der。
                binding.smartRefresh.finishRefresh()
                return@setOnRefreshListener
            }
            mCurPage = 1
            someDaysAllRecords.clear()
            getRecordByPage(mCurPage)
        }

        binding.smartRefresh.setOnLoadMoreListener {
            if (someDayRecords == 0 || recordsMaps.isEmpty()) {
                // 本页没数据，还刷个der。
                binding.smartRefresh.finishLoadMore()
                return@setOnLoadMoreListener
            }
            // Once all pages are loaded, finishLoadMore(true) ends the gesture without fetching.
            if (!hasMore) {
                binding.smartRefresh.finishLoadMore(true)
                return@setOnLoadMoreListener
            }
            getRecordByPage(mCurPage)
        }

        binding.recordRecyclerView.layoutManager =
            GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
        mRecordAdapter = AdapterRecord(someDaysAllRecords)
        binding.recordRecyclerView.adapter = mRecordAdapter



        mRecordAdapter.clickCallBack = {
            log(ActivityDHCalendar::class.java.simpleName, "#面对疾风吧")
            val intent = Intent(this@ActivityDHCalendar, ActivityDHPlayBack::class.java)
            intent.putExtra("data", deviceDetail)
            intent.putExtra("records", it)
            startActivity(intent)
        }
    }

    /**
     * Clears the previous day's list before requesting the month so stale records never show under
     * a new month.
     */
    private fun getData(autoChooseToday: Boolean) {
        showLoading()
        someDaysAllRecords.clear()
        recordsMaps.clear()
        mRecordAdapter.notifyDataSetChanged()
        binding.tvNoRecord.visibility = View.VISIBLE
        // Calendar.MONTH is zero-based, so 1 is added to pass a month from 1 to 12.
        getMonthRecord(curCalendar.get(Calendar.YEAR), curCalendar.get(Calendar.MONTH) + 1, autoChooseToday)
    }

    private fun getMonthRecord(year: Int, month: Int, autoChooseToday: Boolean) {
        HLDHManager.getMonthRecords(deviceDetail.deviceSn?:"", month, year, object : IHLResultCallback<List<Boolean>> {
            override fun onSuccess(result: List<Boolean>?) {
                parseData(result!!)
                if (autoChooseToday) {
                    val day = curCalendar.get(Calendar.DAY_OF_MONTH)

                    try {
                        // Today's cell index is dayStartIndex + day - 1; with dayStartIndex 3 and
                        // day 10 this is cell 12. Any exception is only logged, and the recordings
                        // are still requested below.
                        val dayStartIndex = datas[0].dayStartIndex
                        val chooseTodayIndex = dayStartIndex + day - 1
                        datas[chooseTodayIndex].isSelect = true
                        lastSelectModel = datas[chooseTodayIndex]
                    } catch (t:Throwable){
                        log(ActivityDHCalendar::class.java.simpleName, "#标注今天选中失败")
                    }


                    getYearMonthRecord(year.toString(), month.toString(), day.toString())
                } else {
                    // 不用刷视频 列表了，只刷了日历。
                    hideLoading()
                }
            }

            override fun onError(errorCode: String?, errorMessage: String?) {
                hideLoading()
                log(ActivityDHCalendar::class.java.simpleName, "#onError,${errorCode},${errorMessage}")
            }

        })




    }

    /**
     * Flag i stands for day i + 1 and lands on cell dayStartIndex + i; with dayStartIndex 2, flag
     * 0 goes to cell 2. Flags past the end of the grid are logged and skipped.
     */
    private fun parseData(hasVideoLists: List<Boolean>) {
        val dayStartIndex = datas[0].dayStartIndex
        log(ActivityDHCalendar::class.java.simpleName, "开始index:${dayStartIndex},hasVideoLists:${hasVideoLists.size}")

        hasVideoLists.forEachIndexed { index, hasVideo ->
            val targetIndex = index + dayStartIndex
            if (targetIndex < datas.size) {
                datas[targetIndex].hasVideo = hasVideo
                if (hasVideo) {
                    // Only true flags change the cell type; a false flag leaves the type the
                    // generator gave.
                    datas[targetIndex].type = CalendarModelType.TypeSelectHasVideo
                }
            } else {
                log(ActivityDHCalendar::class.java.simpleName, "#parseData,越界" + ":targetIndex:$targetIndex，datas.size:${datas.size}")
            }
        }

        mAdapter.notifyDataSetChanged()

    }

    private fun getYearMonthRecord(year: String, month: String, someDay: String) {
        showLoading()

        // Count, list and page ranges are reset first, so a failed or empty query leaves no
        // records from the previous day.
        someDayRecords = 0
        someDaysAllRecords.clear() // 清空上一天的录像。
        recordsMaps.clear()

        // Time of day is ignored because both formatters drop it.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year.toInt())
        calendar.set(Calendar.MONTH, month.toInt() - 1)
        calendar.set(Calendar.DAY_OF_MONTH, someDay.toInt())
        mRecordAdapter.whichDay =
            formatTime(
                calendar
            )
        // These bounds cover the whole day, from yyyy-MM-dd 00:00:00 to yyyy-MM-dd 23:59:59, and
        // getRecordByPage reuses them for every page, including later load-more calls.
        dayStartTime = formatTime(
            calendar
            , true
        )
        dayEndTime = formatTime(
            calendar
            , false
        )
        log(ActivityDHCalendar::class.java.simpleName, "${dayStartTime}、$dayEndTime")

        HLDHManager.queryLocalRecordNum(
            deviceDetail.deviceSn?:"",
            dayStartTime ,dayEndTime, object : IHLResultCallback<Int> {
                override fun onSuccess(result: Int?) {
                    someDayRecords = result ?: 0
                    someDaysAllRecords.clear()
                    // A null or zero count shows a toast and an empty list, and no page is
                    // requested.
                    if (result == null || result == 0) {
                        hideLoading()
                        Toast.makeText(
                            this@ActivityDHCalendar, "No Records.", Toast.LENGTH_SHORT
                        ).show()
                        refreshRecordList()
                        return
                    }
                    pageSize = 1
                    // getRecord resets mCurPage to 1 and fills recordsMaps, which getRecordByPage
                    // reads next.
                    getRecord( result) // 获取分页信息

                    getRecordByPage(mCurPage)
                }

                override fun onError(errorCode: String?, errorMessage: String?) {
                    someDayRecords = 0
                    log(ActivityDHCalendar::class.java.simpleName, "$errorCode,$errorMessage")
                    hideLoading()
                    refreshRecordList()
                }

            })
    }

    private fun getRecordByPage(curPage: Int) { // 获取某一页的数据。
        HLDHManager.queryRecordListsRange(
            deviceDetail.deviceSn?:"", dayStartTime ,dayEndTime, recordsMaps[curPage]!!, object : IHLResultCallback<List<DHSdRecordModel>> {
                override fun onSuccess(result: List<DHSdRecordModel>?) {
                    hideLoading()
                    // Each page's list is reversed before it is appended, so it appears in the
                    // opposite order of the reply.
                    val sortedList = result?.reversed()
                    if (sortedList != null) {
                        someDaysAllRecords.addAll(sortedList)
                    }
                    // With pageSize 3, page 3 succeeding moves mCurPage to 4, which exceeds
                    // pageSize and sets hasMore to false.
                    mCurPage++
                    if (mCurPage > pageSize) {
                        hasMore = false
                    } else {
                        hasMore = true
                    }
                    refreshRecordList()
                }

                override fun onError(errorCode: String?, errorMessage: String?) {
                    hideLoading()
                    Toast.makeText(
                        this@ActivityDHCalendar, "$errorCode,$errorMessage", Toast.LENGTH_SHORT
                    ).show()
                    refreshRecordList()
                }

            })
    }

    /**
     * Splits num records into pages of 10, counted down from the highest index. num 20 gives 1 as
     * "11-20" and 2 as "1-10"; num 25 adds a third page "1-5" from the remainder. recordsMaps is
     * not cleared here, so pageSize equals its size only when callers clear it first, as
     * getYearMonthRecord does.
     */
    fun getRecord(num: Int) { // 给一个总数算出录像分页。
        mCurPage = 1
        if (num <= 10) {
            pageSize = 1
            recordsMaps[1] = "${1}-${num}"
        } else {
            val left = num / 10 // 整
            for (i in 1..left) {
                recordsMaps[i] = "${num - i * 10 + 1}-${num - (i - 1) * 10}" // 20 19 18 17 16 15 ...
            }
            val right = num % 10
            if (right != 0) { // 取余
                recordsMaps[left + 1] = "${1}-${right}"
            }
            pageSize = recordsMaps.size
        }

    }


    /**
     * Builds the day's query bounds: start gives 00:00:00 and end gives 23:59:59 on the same date.
     */
    private fun formatTime(calendar: Calendar, start: Boolean): String {
        val sdfDate = SimpleDateFormat("yyyy-MM-dd")
        if (start) {
            return sdfDate.format(calendar.time) + " 00" + ":00:00"
        }
        return sdfDate.format(calendar.time) + " 23" + ":59:59"
    }

    /**
     * Day label for the record adapter in "dd MM yyyy" form; returns an empty string if formatting
     * throws.
     */
    private fun formatTime(calendar: Calendar): String {
        return try {
            val sdfDate = SimpleDateFormat("dd MM yyyy")
            sdfDate.format(calendar.time)
        } catch (t: Throwable) {
            ""
        }

    }

    /**
     * Called after every day or page outcome: it shows the empty message only when no records are
     * held and ends both refresh and load-more states.
     */
    fun refreshRecordList() {
        if (someDaysAllRecords.size > 0) {
            binding.tvNoRecord.visibility = View.GONE
        } else {
            binding.tvNoRecord.visibility = View.VISIBLE
        }
        binding.smartRefresh.finishRefresh() // 关闭下拉刷新。
        binding.smartRefresh.finishLoadMore() // 关闭上拉加载。

        this.mRecordAdapter.notifyDataSetChanged()
    }


}
