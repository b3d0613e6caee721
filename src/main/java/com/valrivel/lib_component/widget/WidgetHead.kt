/*
 * A header view that inflates its layout once, then fills an intro text, a subtitle image and a
 * horizontal row of right-side action icons from a component's style. setData must run before
 * updateUber, because it builds the action list, records the index of the entry flagged by isub ==
 * 1 and keeps the adapter in headMenuAdapter. Taps on the header parts dispatch "toMyInfo" through
 * AppEvents, and taps on icons dispatch each item's type with its url. updateHeaderInfo later sets
 * the name and avatar, and updateUber sets the last field of the flagged item.
 */
package com.valrivel.lib_component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config2.Routes
import app.event.AppEvents
import app.image.AvatarLoader
import com.valrivel.lib_component.R
import com.valrivel.lib_component.bean.RightActionItem
import com.valrivel.lib_component.bean.base.Component
import com.valrivel.lib_component.widget.adapter.HeaderMenuAdapter
import app.image.ImageLoader

class WidgetHead(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    var headMenuAdapter: HeaderMenuAdapter? = null

    init {
        // Inflating with a null parent ignores the layout root's own layout params; the result is
        // then added as this FrameLayout's only child.
        addView(
            LayoutInflater.from(context).inflate(R.layout.component_widget_header_info, null)
        )
    }

    // Position of the "toMyUbi" entry in the right action menu
    var uberPosition = 0
    fun headerClickAction() {
        AppEvents.getInstance()?.getInterEvent()?.onEventDispatched("toMyInfo", mutableMapOf())
    }

    fun isUber() = uberPosition


    fun setData(context: Context, componet: Component) {
        val setStyle = componet.setStyle
        var titlePic=setStyle.titlePic
        var briefIntroduction=setStyle.briefIntroduction
        var iconList=setStyle.iconList

        val ivHeaderIcon = findViewById<ImageView>(R.id.igvHeaderIcon)
        val tvName = findViewById<TextView>(R.id.tvName)
        val tvDesc = findViewById<TextView>(R.id.tvDesc)
        val ivSubTitle = findViewById<ImageView>(R.id.ivSubTitle)
        val rcvRightAction=findViewById<RecyclerView>(R.id.rcvRightAction)
        ImageLoader.with(context).load(titlePic).into(ivSubTitle)


        tvDesc.text = briefIntroduction
        val rightData = mutableListOf<RightActionItem>()
        // Reset on every call so that a list with no isub == 1 item leaves the index at 0.
        uberPosition = 0

        ivHeaderIcon.setOnClickListener { headerClickAction() }
        tvName.setOnClickListener { headerClickAction() }
        tvDesc.setOnClickListener { headerClickAction() }
        ivSubTitle.setOnClickListener { headerClickAction() }

        // With a null or empty icon list no menu is built.
        if (null!=iconList&&iconList.isNotEmpty()){
            iconList.size.let {
                for (i in 0 until it){
                    val icon=  if(null!=iconList[i].iconPic){
                        iconList[i].iconPic
                    }else{
                        ""
                    }

                    val endAbdUrl = iconList[i].url
                    val url = if (endAbdUrl != null) {
                        endAbdUrl
                    } else {
                        ""
                    }
                    // Example: icons [scan route, isub = 1] give types ["toScan", "toMyUbi"] and
                    // uberPosition 1. If several items have isub == 1, the last one wins, and an
                    // item matching neither case keeps the empty type and is still dispatched with
                    // it.
                    var type_=""
                    if (iconList[i].isub==1){
                        uberPosition=i
                        type_="toMyUbi"
                    }else{
                        if (iconList[i].url.contains(Routes.CommonRoutes.scanPath)){
                            type_="toScan"
                        }
                    }
                    rightData.add(
                        RightActionItem(
                            type_,
                            "",
                            icon,
                            url,
                            0
                        )
                    )
                }

                val mRightActionAdapter = HeaderMenuAdapter(
                    R.layout.component_menu_item_header_right,
                    rightData
                )
                val layoutManagerA = LinearLayoutManager(context)
                layoutManagerA.orientation = LinearLayoutManager.HORIZONTAL
                // The safe calls mean a layout without rcvRightAction just skips attaching the
                // menu, though the adapter is still stored.
                rcvRightAction?.layoutManager = layoutManagerA
                headMenuAdapter=mRightActionAdapter
                rcvRightAction?.adapter = mRightActionAdapter

                // The listener reads the rightData list captured from this call, whose positions
                // match the adapter's items one to one.
                mRightActionAdapter.setOnItemClickListener { adapter, view, position ->
                    val lm1: MutableMap<String, Any> = mutableMapOf()
                    val url = rightData[position].url
                    url?.let {
                        lm1["url"] = it
                    }
                    AppEvents.getInstance()
                        ?.getInterEvent()?.onEventDispatched(rightData[position].type, lm1)

                }
            }
        }
    }
    fun updateHeaderInfo(realName:String,icon: String) {
        val ivHeaderIcon = findViewById<ImageView>(R.id.igvHeaderIcon)
        val tvName = findViewById<TextView>(R.id.tvName)
        tvName.text=realName
        AvatarLoader.load(context,realName,icon,ivHeaderIcon)
    }
    fun updateUber(number:Int){
        // isUber returns the stored index, not a boolean.
        val deleteData=headMenuAdapter?.getItem(isUber())
        val data1=deleteData as RightActionItem
        // When no item is flagged the index is 0, so this check on item 0's type leaves a
        // non-"toMyUbi" entry unchanged.
        if (data1.type != "toMyUbi") return
        // Builds a copy with only the last field replaced, then swaps it into the same adapter
        // position.
        val data2=RightActionItem(data1.type,data1.text,data1.icon,data1.url,number)
        headMenuAdapter?.setData(isUber(),data2)
    }
}
