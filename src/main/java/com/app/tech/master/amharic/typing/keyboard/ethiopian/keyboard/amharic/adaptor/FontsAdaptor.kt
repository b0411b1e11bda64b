/*
 * Shows fonts in a RecyclerView, each row with the font file name and a preview built from its
 * keys, and marks one row as selected with a red stroke and a visible tick. The selection is kept
 * in a SparseBooleanArray keyed by position. setdata replaces the list and the selected index,
 * refreshFonts moves the selection, and both redraw every row. Tapping an unselected row passes
 * its position to the FontsClickListener, while tapping the selected row opens an info dialog
 * instead.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.adaptor

import android.annotation.SuppressLint
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import binding.FontRowBinding
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.data.FontsData
import com.google.android.material.card.MaterialCardView
import app.dialogs.DialogHelper
import androidx.viewbinding.ViewBindings

class FontsAdaptor :
    RecyclerView.Adapter<FontsAdaptor.FontViewHolder>() {

    /**
     * Receives the position of a tapped row that is not the current selection; it must be assigned
     * before such a tap, since it is dereferenced with !!.
     */
    var fontsclicked: FontsClickListener? = null
    var fontsselected: Int = 0
    var finalFontsList: List<FontsData> = ArrayList()
    /**
     * Only the selected position is stored as true, and any position not stored reads as false.
     */
    var sparseArray: SparseBooleanArray? = SparseBooleanArray()

    init {
        // Until setdata or refreshFonts is called, position 0 counts as selected.
        sparseArray!!.put(fontsselected, true)
    }

    class FontViewHolder(val binding: FontRowBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface FontsClickListener {
        fun FontsClickedfunction(position: Int)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshFonts(position: Int) {
        fontsselected=position
        // A new array drops the old entry, so after refreshFonts(3) only row 3 shows the tick once
        // every row rebinds.
        sparseArray = SparseBooleanArray()
        sparseArray!!.put(fontsselected, true)
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return finalFontsList.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setdata(finalFontsList: List<FontsData>, fontsselected: Int) {
        this.finalFontsList = finalFontsList
        this.fontsselected = fontsselected
        // Clearing before the put leaves exactly one true entry; an index beyond the list is still
        // stored, so then no visible row is marked.
        sparseArray?.clear()
        sparseArray?.put(fontsselected, true)
        this.notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: FontViewHolder, position: Int) {
        // Joins every key's uppercase label in list order, so keys with uppercase "A" and "B" give
        // "AB"; an empty keysList gives empty text.
        val size = finalFontsList[position].keysList.size
        var keytext = ""
        for (i in 0 until size) {
            keytext += finalFontsList[position].keysList[i].uppercase
        }

        val isSelected = sparseArray!![position]

        if (!isSelected) {
            holder.binding.check.visibility = View.GONE
            val bgColor = holder.binding.root.context.resources.getColor(R.color.white)
            holder.binding.card.strokeColor = bgColor
        } else {
            holder.binding.card.strokeWidth=3
            holder.binding.check.visibility = View.VISIBLE
            val bgColor = holder.binding.root.context.resources.getColor(R.color.redcolor)
            holder.binding.card.strokeColor = bgColor
        }
        holder.binding.keysText.text = keytext
        val name = finalFontsList[position].fontFileName
        holder.binding.fontName.text = name
        holder.binding.card.setOnClickListener {

            // The selection is read again at tap time rather than taken from isSelected, so the
            // tap acts on the current state.
            try {
                // Tapping the already selected font only shows the info dialog
                if (sparseArray!![position]) {
                    DialogHelper.showInfoDialog(holder.binding.root.context)
                    return@setOnClickListener
                }
            } catch (e: Exception) {
                // fall through to the click callback
            }
            fontsclicked!!.FontsClickedfunction(position)

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontViewHolder {
        // Inflate the font item and look up each required child view
        val view = LayoutInflater.from(parent.context).inflate(R.layout.fontsrecyclerview_layout, parent, false)
        // missingId always names the view being looked up, so the exception reports the first
        // absent child in the order c, font_card, fontname, textdumy, tick; c is only checked and
        // not passed to the binding.
        var missingId = R.id.c
        if (ViewBindings.findChildViewById(view, R.id.c) as CardView? != null) {
            missingId = R.id.font_card
            val card = ViewBindings.findChildViewById(view, R.id.font_card) as MaterialCardView?
            if (card != null) {
                missingId = R.id.fontname
                val fontName = ViewBindings.findChildViewById(view, R.id.fontname) as TextView?
                if (fontName != null) {
                    missingId = R.id.textdumy
                    val keysText = ViewBindings.findChildViewById(view, R.id.textdumy) as TextView?
                    if (keysText != null) {
                        missingId = R.id.tick
                        val check = ViewBindings.findChildViewById(view, R.id.tick) as ImageView?
                        if (check != null) {
                            return FontViewHolder(
                                FontRowBinding(
                                    view as ConstraintLayout,
                                    card,
                                    fontName,
                                    keysText,
                                    check
                                )
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

}
