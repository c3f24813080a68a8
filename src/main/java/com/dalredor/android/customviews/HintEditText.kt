/*
 * A compound input field: a frame that inflates a layout holding an icon, a trailing button, an
 * inner HETEditText and optionally a TextInputLayout, then forwards text, hint, filters and
 * listeners to the inner field. Construction runs inflate, view lookup, listener wiring and hint
 * padding, then applies XML attributes and sets the button state. A mask watcher formats input
 * when a mask is set, otherwise phone input types get a phone formatting watcher, and rawText
 * strips that formatting back out. The trailing button clears ordinary text but toggles visibility
 * for password input. With a TextInputLayout, focus changes and the first sized pre-draw move the
 * hint by adjusting padding.
 */
package com.dalredor.android.customviews

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.dalredor.android.common.ViewUtilities
import com.dalredor.android.common_ui.R

/**
 * Registers itself as a watcher on the inner field in setListeners, so afterTextChanged runs after
 * every edit.
 */
open class HintEditText(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), TextWatcher {

    constructor(context: Context) : this(context, null)

    private lateinit var icon: ImageView
    private lateinit var clearButton: ImageView
    protected lateinit var editText: HETEditText
    /**
     * Null when the inflated layout has no view with id het_input; hint getters, setters and hint
     * positioning then do nothing.
     */
    private var textInputLayout: TextInputLayout? = null

    /**
     * Called from the base constructor's init, so an override runs before the subclass's own
     * property initializers and must not depend on them.
     */
    open fun getLayoutResourceId(): Int {
        return R.layout.control_labeled_hint_edit_text
    }

    private var maskTextWatcher: MaskTextWatcher? = null
    private var focusChangeListener: View.OnFocusChangeListener? = null
    /**
     * Initialized before the init block below, which matters because setMask can attach it during
     * construction.
     */
    private val phoneNumberTextWatcher = DalredorPhoneNumberFormattingTextWatcher()
    private var hintPadding = 0
    private var placeholder: String = ""
    var textChangedListener: Runnable? = null

    init {
        init(context, attrs)
    }

    private fun init(context: Context, attr: AttributeSet?) {
        // Clears any children first so that only the inflated layout's views are present for
        // setHandles to look up.
        removeAllViews()
        inflate(context, getLayoutResourceId(), this)
        setHandles()
        setListeners()
        hintPadding = getHintPaddingPixels(context)

        if (attr != null) {
            val attributeArray = context.obtainStyledAttributes(attr, R.styleable.HintEditText, 0, 0)
            setHint(attributeArray.getString(R.styleable.HintEditText_hintText))
            placeholder = attributeArray.getString(R.styleable.HintEditText_placeholder) ?: ""
            // Set before the mask so that setMask sees the final input type when deciding whether
            // to attach phone formatting.
            inputType = attributeArray.getInt(R.styleable.HintEditText_android_inputType, InputType.TYPE_CLASS_TEXT)
            setMask(attributeArray.getString(R.styleable.HintEditText_mask))
            setImeOptions(attributeArray.getInt(R.styleable.HintEditText_android_imeOptions, EditorInfo.IME_NULL))
            setIcon(attributeArray.getResourceId(R.styleable.HintEditText_iconSrc, 0))
            setMinLines(attributeArray.getInt(R.styleable.HintEditText_minLines, 1))
            // The default of 0 leaves the field's filters untouched, meaning no length limit is
            // added.
            setMaxLength(attributeArray.getInt(R.styleable.HintEditText_android_maxLength, 0))
            // Runs after setHandles, so the override moves the description onto the inner field.
            contentDescription = attributeArray.getString(R.styleable.HintEditText_android_contentDescription) ?: ""
            attributeArray.recycle()
        }
        updateState()
    }

    protected open fun getHintPaddingPixels(context: Context): Int {
        return context.resources.getDimensionPixelSize(R.dimen.span_8)
    }

    /**
     * Example: a phone field holding "(212) 555-0100" yields "2125550100" because every non-digit
     * is removed; with a mask, the mask watcher's unformat decides instead.
     */
    val rawText: String //strip out the formatting chars
        get() = when {
            null != maskTextWatcher -> maskTextWatcher!!.unformat(text)
            isPhone() -> text.replace("\\D".toRegex(), "")
            else -> text
        }

    /**
     * True only for exactly ten characters whose first is not 0 or 1 and that libphonenumber
     * accepts as possible in region US; "0125550100" fails on its leading zero.
     */
    fun isValidPhoneNumber(): Boolean {
        val number = rawText

        return number.length == 10 && number[0] != '0' && number[0] != '1' && PhoneNumberUtil.getInstance().isPossibleNumber(number, "US")
    }

    var text: String
        get() = editText.text?.toString() ?: ""
        set(value) {
            editText.setText(value)
        }

    fun setTextRes(textId: Int) {
        editText.setText(textId)
    }

    /**
     * Before editText is assigned, the description stays on the frame. Afterwards the frame's
     * description is emptied and the text goes to the inner field.
     */
    override fun setContentDescription(contentDescription: CharSequence) {
        if (!::editText.isInitialized) return super.setContentDescription(contentDescription)
        super.setContentDescription("")
        editText.setContentDescription(contentDescription)
    }

    /**
     * Replaces every existing filter with a single length filter; zero or negative values leave
     * the filters as they are.
     */
    fun setMaxLength(value: Int) {
        if (value > 0) editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(value))
    }

    open fun getHint(): String {
        return textInputLayout?.let { it.hint.toString() } ?: ""
    }

    /**
     * Also stores the hint in the inner field's tag; without a TextInputLayout neither happens.
     */
    open fun setHint(value: String?) {
        if (null != textInputLayout) {
            textInputLayout!!.hint = value
            editText.tag = value
        }
    }

    fun setHintRes(stringId: Int) {
        setHint(context.resources.getString(stringId))
    }

    fun setClearButtonRes(stringId: Int) {
        clearButton.contentDescription = context.resources.getString(stringId)
    }

    /**
     * Password variations get the default typeface and start hidden; the current mask is then
     * reapplied, which for phone types without a mask attaches phone formatting.
     */
    var inputType: Int
        get() = editText.inputType
        set(value) {
            editText.inputType = value
            if (isPassword()) {
                editText.typeface = Typeface.DEFAULT
                setPasswordVisibility(false)
            }
            setMask(getMask())
        }

    fun isPhone(): Boolean {
        return hasMask(editText.inputType, InputType.TYPE_CLASS_PHONE)
    }

    private fun isPassword(): Boolean {
        return hasMask(editText.inputType, InputType.TYPE_TEXT_VARIATION_PASSWORD)
    }

    /**
     * Password fields are skipped because their button acts as a visibility toggle and stays
     * visible; otherwise an empty field hides the clear button but keeps its space.
     */
    fun updateState() {
        if (!isPassword()) {
            clearButton.visibility = if (length() == 0) View.INVISIBLE else View.VISIBLE
        }
    }

    /**
     * True shows plain text by removing the transformation, false installs a password
     * transformation; the icon and description name what the next tap will do.
     */
    private fun setPasswordVisibility(isVisible: Boolean) {
        if (isVisible) {
            clearButton.contentDescription = context.resources.getString(R.string.cd_hide_password)
            clearButton.setImageResource(R.drawable.ic_hide_password)
            if (null != editText.transformationMethod) editText.transformationMethod = null
        } else {
            clearButton.contentDescription = context.resources.getString(R.string.cd_show_password)
            clearButton.setImageResource(R.drawable.ic_show_password)
            if (null == editText.transformationMethod) editText.transformationMethod = PasswordTransformationMethod()
        }
        clearButton.visibility = View.VISIBLE
    }

    fun setIcon(iconId: Int) {
        if (0 == iconId) {
            icon.visibility = View.GONE
        } else {
            icon.visibility = View.VISIBLE
            icon.setImageResource(iconId)
        }
    }

    fun setTextColor(colorId: Int) {
        editText.setTextColor(ContextCompat.getColor(context, colorId))
    }

    fun getMask(): String? {
        return maskTextWatcher?.mask
    }

    fun setMask(value: String?) {
        if (!value.isNullOrBlank()) {
            // Each call replaces the earlier mask watcher with a new one.
            editText.removeTextChangedListener(maskTextWatcher)
            maskTextWatcher = MaskTextWatcher(editText, value)
            editText.addTextChangedListener(maskTextWatcher)
        } else {
            editText.removeTextChangedListener(maskTextWatcher)
            maskTextWatcher = null
            if (isPhone()) editText.addTextChangedListener(phoneNumberTextWatcher)
        }
    }

    fun setSingleLine(singleLinePrefReq: Boolean) {
        editText.setSingleLine(singleLinePrefReq)
    }

    /**
     * More than one line turns off single-line mode. Each call also resets the TextInputLayout's
     * top padding to hintPadding.
     */
    fun setMinLines(lines: Int) {
        editText.setMinLines(lines)
        if(lines>1)
            editText.setSingleLine(false)
        if(null!=textInputLayout)
            textInputLayout!!.setPadding(textInputLayout!!.paddingLeft, hintPadding, textInputLayout!!.paddingRight, textInputLayout!!.paddingBottom)
    }

    fun getFilters(): Array<InputFilter> {
        return editText.getFilters()
    }

    fun setFilters(value: Array<InputFilter>) {
        editText.setFilters(value)
    }

    fun setImeOptions(value: Int) {
        editText.setImeOptions (value)
    }

    fun length(): Int {
        return editText.length()
    }

    /**
     * True only when all bits of mask are set: TYPE_CLASS_TEXT plus TYPE_TEXT_VARIATION_PASSWORD
     * is 0x81, and 0x81 and 0x80 gives 0x80, so it counts as a password. A text field (1) tested
     * against TYPE_CLASS_PHONE (3) gives 1, so it is not a phone.
     */
    private fun hasMask(value: Int, mask: Int):Boolean {
        return ((value and mask) == mask)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count:Int) {}

    /**
     * The external runnable runs first, then the clear button is refreshed for the new length.
     */
    override fun afterTextChanged(editable: Editable) {
        val changedListener:Runnable?=textChangedListener
        changedListener?.run()
        updateState()
    }

    /**
     * Must run right after inflation; every other member that touches icon, clearButton or
     * editText depends on these assignments.
     */
    fun setHandles() {
        icon = findViewById(R.id.icon)
        clearButton = findViewById(R.id.het_clear)
        editText = findViewById(R.id.het_text)
        textInputLayout = findViewById(R.id.het_input)
    }

    protected fun setListeners() {
        // Long presses and touches on the frame are handed to the inner field, so the whole
        // control behaves as the field.
        this.setOnLongClickListener { editText.performLongClick() }
        this.setOnTouchListener { _, event -> editText.onTouchEvent(event) }
        editText.addTextChangedListener(this)
        clearButton.setOnClickListener {
            if (isPassword()) {
                // A present transformation means the text is hidden, so the toggle reveals it; the
                // cursor then moves to the end of the text.
                setPasswordVisibility(null != editText.transformationMethod)
                editText.setSelection(text.length)
            } else {
                editText.setText("")
                editText.requestFocus()
            }
            updateState()
        }

        val layout:TextInputLayout? = textInputLayout
        if(null!=layout)
        {
            // With a TextInputLayout, this listener owns focus handling. It shows the keyboard and
            // shows the placeholder only while focused. It repositions the hint and then calls any
            // listener stored by setOnFocusChangeListener.
            editText.setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) showKeyboard()
                this.editText.hint = if(hasFocus && !ViewUtilities.isStringNullOrEmpty(placeholder)) placeholder else ""
                updateHintPosition()
                focusChangeListener?.onFocusChange(view, hasFocus)
            }

            layout.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                // Waits for the first pass where the layout has a height, removes itself and
                // returns false to cancel that draw, so the next frame uses the adjusted padding.
                override fun onPreDraw(): Boolean {
                    if (layout.height > 0) {
                        layout.viewTreeObserver.removeOnPreDrawListener(this)
                        updateHintPosition()
                        return false
                    }
                    return true
                }
            })
        }
    }

    fun showKeyboard() {
        val inputMethodManager: InputMethodManager?
        inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Example: with hintPadding 16 and topSpace 24, an empty unfocused field gets padding (0, 16,
     * 0, 40), otherwise (0, 16, 0, 16).
     */
    internal fun updateHintPosition() {
        //a hinted field with no text or focus should show the hint in the middle of the field
        if (editText.hasFocus() || text.isNotEmpty()) {
            editText.setPadding(0, hintPadding, 0, hintPadding)
        } else {
            editText.setPadding(0, hintPadding, 0, hintPadding + topSpace)
        }
    }

    /**
     * Adds the top offsets of editText and each ancestor below the TextInputLayout. Example:
     * editText at top 4 in a parent at top 20 directly inside the layout gives 24. The loop climbs
     * until a parent's id matches, so it needs the layout to be an ancestor.
     */
    private val topSpace:Int
     get(){
        var topSpace = editText.top
        var parent = editText.parent as View
        while (null==textInputLayout || parent.id != textInputLayout!!.id){
            topSpace += parent.top
            parent = parent.parent as View
        }
        return topSpace
    }

    fun addTextChangedListener(listener: TextWatcher?) {
        editText.addTextChangedListener(listener)
    }

    fun removeTextChangedListener(listener: TextWatcher?) {
        editText.removeTextChangedListener(listener)
    }

    fun setOnEditorActionListener(listener: TextView.OnEditorActionListener?) {
        editText.setOnEditorActionListener(listener)
    }

    fun setIconOnClickListener(listener:OnClickListener?){
        icon.setOnClickListener(listener)
    }

    /**
     * Stored for the inner focus listener to call when a TextInputLayout exists; otherwise
     * attached directly to the inner field.
     */
    override fun setOnFocusChangeListener(listener: View.OnFocusChangeListener) {
        focusChangeListener = listener
        if (null == textInputLayout) editText.onFocusChangeListener = listener
    }

    /**
     * Catches NullPointerException from the base long-click and touch handling and reports the
     * event as handled; a null context fails the non-null assertion.
     */
    class HETEditText : AppCompatEditText {
        constructor(context: Context?) : super(context!!)
        constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
        constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context!!, attrs, defStyle)

        @SuppressWarnings
        override fun performLongClick(): Boolean {
            return try {
                super.performLongClick()
            }
            catch (e:NullPointerException){
                true;
            }
        }

        @SuppressWarnings
        override fun onTouchEvent(event: MotionEvent): Boolean {
            return try {
                super.onTouchEvent(event)
            }
            catch (e:NullPointerException){
                true;
            }
        }

        @SuppressWarnings
        override fun performLongClick(x: Float, y: Float): Boolean {
            return try {
                super.performLongClick(x, y)
            }
            catch (e:NullPointerException){
                true;
            }
        }
    }
}
