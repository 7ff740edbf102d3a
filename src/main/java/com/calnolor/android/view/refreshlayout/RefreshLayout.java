/*
 * Lets the user pull a content view away from one edge to reveal a header view laid out just
 * beyond that edge. On release the view either settles on the revealed header or slides back. The
 * content view is the first child that is not the header; onMeasure sizes it to the padded area,
 * and onLayout places the header outside on the side chosen by orientation. onInterceptTouchEvent
 * claims the gesture once the finger passes the touch slop toward the open side while the content
 * cannot scroll that way, and onTouchEvent then translates content and header together by half the
 * finger movement. Nested-scrolling calls are passed on to this view's own parent through the two
 * helpers.
 */
package com.calnolor.android.view.refreshlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.NestedScrollingParentHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class RefreshLayout extends ViewGroup implements NestedScrollingChild,NestedScrollingParent{

  /**
   * Drag-axis coordinate recorded at ACTION_DOWN in onInterceptTouchEvent; startDragIfNeeded
   * measures the slop from it.
   */
  private float startPosition;
  /**
   * Drag-axis coordinate of the previous event, so each move translates by the distance since the
   * last event rather than since the down.
   */
  private float lastPosition;
  /**
   * True once the finger has passed the touch slop toward the open side; it makes
   * onInterceptTouchEvent claim the gesture.
   */
  private boolean dragging;

  // side of the header: 1 = left, 2 = top, 4 = right, 8 = bottom
  private int orientation = 1;

  /**
   * First child other than the header, found lazily by findTargetView and kept afterwards; its
   * translation along the drag axis is the current pull offset.
   */
  private View targetView;
  private View headerView;

  private HeaderViewListener headerViewListener;

  /**
   * Distance in pixels the finger must travel before a pull starts, taken from the platform's
   * scaled touch slop.
   */
  private int touchSlop;

  private float pendingOffset = -1;

  private final NestedScrollingChildHelper childHelper;
  private final NestedScrollingParentHelper parentHelper;

  private final int[] scrollConsumed = new int[2];
  private final int[] scrollOffset = new int[2];

  /**
   * Pointer whose coordinates drive the pull; -1 while no gesture is tracked.
   */
  private int activePointerId  = -1;

  /**
   * Set by setOnTouchListener instead of the platform slot. dispatchTouchEvent shows it each event
   * first, ignores its result and then dispatches as usual.
   */
  private View.OnTouchListener touchListener;

  public RefreshLayout(Context context) {
    this(context,null);
  }

  public RefreshLayout(Context context, AttributeSet attrs){
    this(context,attrs,0);
  }

  public RefreshLayout(Context context, AttributeSet attrs,int defStyle){
    super(context, attrs, defStyle);

    final ViewConfiguration conf = ViewConfiguration.get(context);
    touchSlop = conf.getScaledTouchSlop();

    // ViewGroups normally skip their own drawing; this clears that flag.
    setWillNotDraw(false);

    // The helpers are built before the enable calls because the setNestedScrollingEnabled override
    // below delegates to childHelper.
    childHelper = new NestedScrollingChildHelper(this);
    parentHelper = new NestedScrollingParentHelper(this);
    ViewCompat.setNestedScrollingEnabled(this,true);

    setNestedScrollingEnabled(true);
  }

  /**
   * Expects 1, 2, 4 or 8. Any other value makes the view vertical, never starts a drag and leaves
   * the header unplaced. No layout is requested here, so the header moves to the new side on the
   * next layout pass.
   */
  public void setOrientation(int orientation){
    this.orientation = orientation;
  }

  /**
   * Removes any previous header and appends the new one as a child; passing null only removes.
   */
  public void setHeaderView(View view){
    if(headerView != null)
      removeView(headerView);

    this.headerView = view;
    if(headerView != null)
      addView(headerView);
  }

  public void setHeaderViewListener(HeaderViewListener headerViewListener){
    this.headerViewListener = headerViewListener;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    if(touchListener != null){
      touchListener.onTouch(this,ev);
    }

    return super.dispatchTouchEvent(ev);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {

    final int action = MotionEventCompat.getActionMasked(event);

    // While the content is still displaced, for example mid-animation or after a partial pull,
    // every event is intercepted so this view keeps control of the offset.
    if((isHorizontal() ? ViewCompat.getTranslationX(targetView) : ViewCompat.getTranslationY(targetView)) != 0){
      return true;
    }

    // If the content can still scroll toward the header side, the gesture belongs to the content.
    if (!isEnabled() || canChildScroll()) {
      // Fail fast if we're not in a state where a swipe is possible
      return false;
    }

    Log.d("RefreshLayout","canchildScrollRight return false");

    switch (action) {
      // Only the down position is recorded here; claiming waits for a move past the slop.
      case MotionEvent.ACTION_DOWN:
        activePointerId = event.getPointerId(0);
        dragging = false;

        final int index = event.findPointerIndex(activePointerId);

        if(index < 0){
          return false;
        }

        startPosition = isHorizontal() ? event.getX(index) : event.getY(index);
        lastPosition = startPosition;

        break;
      case MotionEvent.ACTION_MOVE: {

        if(activePointerId == -1){
          Log.e("RefreshLayout","Got ACTION_MOVE event but don't have an active id");
          return false;
        }

        final int pointerIndex = event.findPointerIndex(activePointerId);

        if(pointerIndex < 0){
          return false;
        }

        final float pos = isHorizontal() ? event.getX(pointerIndex) : event.getY(pointerIndex);
        // Once this sets dragging, returning true below routes the rest of the gesture to
        // onTouchEvent.
        startDragIfNeeded(pos);
      }
        break;
      case MotionEvent.ACTION_POINTER_UP:

        handlePointerUp(event);

        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        dragging = false;
        activePointerId = -1;
        break;
    }

    Log.d("RefreshLayout","onIntercept: "+dragging);

    return dragging;
  }

  private boolean isHorizontal() {
    return orientation == 1 || orientation == 4;
  }

  /**
   * Maps each side to the scroll direction that must be exhausted first. A top header (2) needs
   * the content at its top, so upward scrolling is checked; a left header (1) checks scrolling
   * back toward the start. Any other side reports false.
   */
  private boolean canChildScroll() {
    switch (orientation){
      case 2:
        return canScrollUpward();
      case 8:
        return canScrollDownward();
      case 1:
        return canScrollPrev();
      case 4:
        return canScrollNext();
    }
    return false;
  }

  private boolean canScrollPrev(){
    return ViewCompat.canScrollHorizontally(targetView,-1);
  }

  private boolean canScrollNext(){
    return ViewCompat.canScrollHorizontally(targetView,+1);
  }

  private boolean canScrollUpward(){
    return ViewCompat.canScrollVertically(targetView,-1);
  }

  private boolean canScrollDownward(){
    return ViewCompat.canScrollVertically(targetView,+1);
  }

  /**
   * Returns true for handled events so the later events of the gesture keep arriving; the up and
   * cancel branch returns false after releasing.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    final int action = MotionEventCompat.getActionMasked(event);

    if (!isEnabled()) {
      return false;
    }

    final boolean isHorizontal = isHorizontal();

    switch(action){
      case MotionEvent.ACTION_DOWN:
        activePointerId = event.getPointerId(0);
        dragging =false;
        // Uses pointer index 0 and leaves startPosition alone; that value comes from the intercept
        // pass.
        lastPosition = isHorizontal ? event.getX(0) : event.getY(0);

        break;
      case MotionEvent.ACTION_POINTER_DOWN:{
        final int index = MotionEventCompat.getActionIndex(event);

        if(index < 0){
          Log.e("RefreshLayout","Got ACTION_POINTER_DOWN event but have an invalid action index");
          return false;
        }
        // The newest finger takes over as the active pointer.
        activePointerId = event.getPointerId(index);
      }
      break;
      case MotionEvent.ACTION_MOVE:{

        final int pointerIndex = event.findPointerIndex(activePointerId);

        if(pointerIndex < 0){
          Log.e("RefreshLayout","Got ACTION_MOVE event but don't have an active pointer id");
          return false;
        }

        final float pos = isHorizontal ?  event.getX(pointerIndex) : event.getY(pointerIndex);

        startDragIfNeeded(pos);

        // Pulls while dragging or while the content is already displaced, so a pull in progress
        // continues. Only half the finger travel is applied: from lastPosition 110 to 130 the
        // delta is (130 - 110) * 0.5 = 10 pixels. Moving back gives a negative delta that shrinks
        // the offset, with no clamping here.
        if(dragging || (isHorizontal ? ViewCompat.getTranslationX(targetView) : ViewCompat.getTranslationY(targetView)) != 0){

          final float delta  = (pos - lastPosition) * 0.5f;

          pullBy(delta);
        }

        // Updated on every move, even before dragging starts, so the pull begins from where the
        // slop was crossed rather than jumping by the whole distance from the down.
        lastPosition = pos;
      }
      break;
      case MotionEvent.ACTION_POINTER_UP:
        handlePointerUp(event);
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:{
        // The last partial movement is applied inside finishRefresh before it decides whether to
        // settle on the header.
        final int pointerIndex = event.findPointerIndex(activePointerId);
        if(pointerIndex < 0){
          Log.e("RefreshLayout","Got ACTION_UP event but don't have an active pointer id");
          return false;
        }

        final float position = isHorizontal ? event.getX(pointerIndex) : event.getY(pointerIndex);
        final float delta = (position - lastPosition) * 0.5f;

        dragging = false;
        finishRefresh(delta);
        activePointerId = -1;

        if(headerViewListener != null){
          headerViewListener.onRelease();
        }
      }
      return false;
    }

    return true;
  }

  /**
   * Only false has an effect: it animates content and header back to offset 0, hiding the header;
   * true is ignored.
   */
  public void setRefresh(boolean refresh){
    if(!refresh) {
      animateReset();
    }
  }

  /**
   * Keeps the listener for dispatchTouchEvent instead of registering it with the platform.
   */
  @Override
  public void setOnTouchListener(OnTouchListener l) {
    this.touchListener = l;
  }

  /**
   * Adds delta to the content's current translation on the drag axis and applies the sum to both
   * views.
   */
  private void pullBy(float delta){
    float offset = isHorizontal() ? ViewCompat.getTranslationX(targetView) : ViewCompat.getTranslationY(targetView);
    applyOffset(offset + delta);
  }

  /**
   * The content must be past half the header's measured size on the open side to count as a
   * refresh. For a top header 120 pixels tall, a release at y = 61 settles on the header and y =
   * 60 slides back. The half uses integer division, so a height of 121 also gives 60. Without a
   * header it always slides back.
   */
  private void finishRefresh(float delta){
    Log.d("RefreshLayout","finishRefresh");

    pullBy(delta);

    final float x = ViewCompat.getTranslationX(targetView);
    final float y = ViewCompat.getTranslationY(targetView);

    boolean refresh = false;

    if(headerView != null){
      switch (orientation){
        case 1:
          refresh = x > headerView.getMeasuredWidth() / 2;
          break;
        case 4:
          refresh = x < -headerView.getMeasuredWidth() / 2;
          break;
        case 2:
          refresh = y > headerView.getMeasuredHeight() / 2;
          break;
        case 8:
          refresh = y < -headerView.getMeasuredHeight() / 2;
          break;
      }

      if(refresh){
        animateToHeader();
      }else{
        animateReset();
      }
    } else {
      animateReset();
    }
  }

  /**
   * Animates the offset over 200 ms from its current value to the header's full size, signed by
   * side. The header is laid out just outside the edge: a left header 80 wide sits at -80..0, and
   * a translation of 80 brings it to 0..80, fully visible.
   */
  private void animateToHeader(){
    final float position = isHorizontal() ? ViewCompat.getTranslationX(targetView) : ViewCompat.getTranslationY(targetView);

    float to = 0;

    switch(orientation){
      case 1:
        to = headerView.getMeasuredWidth();
        break;
      case 2:
        to = headerView.getMeasuredHeight();
        break;
      case 4:
        to = -headerView.getMeasuredWidth();
        break;
      case 8:
        to = -headerView.getMeasuredHeight();
        break;
    }

    final ValueAnimator animator = ValueAnimator.ofFloat(position, to).setDuration(200);

    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        final float currentPosition = (Float) animation.getAnimatedValue();
        applyOffset(currentPosition);
      }
    });

    animator.start();
  }

  /**
   * Animates the offset from its current value back to 0 over 200 ms, hiding the header again.
   */
  private void animateReset() {

    final float position = isHorizontal() ? ViewCompat.getTranslationX(targetView) : ViewCompat.getTranslationY(targetView);
    final ValueAnimator animator = ValueAnimator.ofFloat(position, 0).setDuration(200);

    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        final float currentPosition = (Float) animation.getAnimatedValue();
        applyOffset(currentPosition);
      }
    });

    animator.start();
  }

  /**
   * Moves the header by the same offset as the content so it stays attached to the content's edge;
   * the listener receives the distance without its sign.
   */
  private void applyOffset(float offset) {
    if(isHorizontal()) {
      ViewCompat.setTranslationX(targetView, offset);
    }else{
      ViewCompat.setTranslationY(targetView, offset);
    }

    if(headerView != null){

      if(isHorizontal()) {
        ViewCompat.setTranslationX(headerView, offset);
      }else{
        ViewCompat.setTranslationY(headerView, offset);
      }

      if(headerViewListener != null){
        headerViewListener.onPull(Math.abs(offset));
      }
    }
  }

  private void handlePointerUp(MotionEvent event){

  }

  /**
   * Compares the travel from startPosition with the slop in the direction that opens the header:
   * positive (right or down) for sides 1 and 2, negative for 4 and 8. With a slop of 16, a top
   * header starts dragging once the finger is more than 16 pixels below the down point. This
   * method only ever sets dragging; down, up and cancel clear it.
   */
  private void startDragIfNeeded(float position){
    float delta = position - startPosition;

    boolean start = false;

    switch (orientation){
      case 1:
      case 2:
        if(delta > touchSlop){
          start = true;
        }
        break;
      case 4:
      case 8:
        if(delta < -touchSlop){
          start = true;
        }
        break;
    }

    if(start && !dragging){
      dragging = true;
      Log.d("RefreshLayout","startDragging: "+position);
    }
  }

  /**
   * Picks the first child that is not the header; with no header that is simply the first child.
   * Once found it is kept, even if the children change later.
   */
  private void findTargetView(){
    if(targetView == null) {
      for (int i = 0; i < getChildCount(); i++) {
        final View child = getChildAt(i);
        if (!child.equals(headerView)) {
          targetView = child;
          break;
        }
      }
    }
  }

  /**
   * The content is measured exactly to the padded size. The header gets the same exact size across
   * the drag axis and an AT_MOST spec with a large bound along it, so it chooses its own depth.
   * That depth later sets the pull threshold and the settle offset.
   */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    findTargetView();
    if(targetView != null) {
      final int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop()
        - getPaddingBottom(), MeasureSpec.EXACTLY);
      final int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft()
        - getPaddingRight(), MeasureSpec.EXACTLY);
      targetView.measure(width, height);
      if (headerView != null) {
        final int hWidth = isHorizontal() ? MeasureSpec.makeMeasureSpec(0x1FFFFFFF,MeasureSpec.AT_MOST) : width;
        final int hHeight = !isHorizontal() ? MeasureSpec.makeMeasureSpec(0x1FFFFFFF,MeasureSpec.AT_MOST) : height;
        headerView.measure(hWidth, hHeight);
        Log.d("RefreshLayout", "mHeaderView: " + headerView.getMeasuredWidth() + ", " + headerView.getMeasuredHeight());
      }
    }
  }

  /**
   * The content fills the padded area. The header is laid out entirely outside this view's bounds
   * on the open side, so it stays hidden until translation pulls it in; a right header 200 wide in
   * a view 1080 wide gets left 1080 and right 1280.
   */
  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {

    final int width = getMeasuredWidth();
    final int height = getMeasuredHeight();

    if(getChildCount() == 0){
      return;
    }

    findTargetView();

    if(targetView != null) {
      targetView.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width-getPaddingLeft() - getPaddingRight(),
          getPaddingTop() + height-getPaddingTop() - getPaddingBottom());

      if (headerView != null) {
        final int headerWidth = headerView.getMeasuredWidth();
        final int headerHeight = headerView.getMeasuredHeight();

        switch (orientation) {
          case 1:
            headerView.layout(-headerWidth, getPaddingTop(), 0, getPaddingTop() + (height-getPaddingTop() - getPaddingBottom()));
            break;
          case 4:
            headerView.layout(width, getPaddingTop(), width + headerWidth, getPaddingTop() + (height-getPaddingTop() - getPaddingBottom()));
            break;
          case 2:
            headerView.layout(getPaddingLeft(), -headerHeight, getPaddingLeft() +(width-getPaddingLeft() - getPaddingRight()), 0);
            break;
          case 8:
            headerView.layout(getPaddingLeft(), height, getPaddingLeft() + (width-getPaddingLeft() - getPaddingRight()), height + headerHeight);
            break;
        }
      }
    }
  }

  /**
   * Accepts a nested scroll only when enabled and when the child offers the axis this layout pulls
   * along.
   */
  @Override
  public boolean onStartNestedScroll(View child, View target, int axes) {

    final boolean can;

    if(isHorizontal()){
      can = (axes & View.SCROLL_AXIS_HORIZONTAL) != 0;
    }else{
      can = (axes & View.SCROLL_AXIS_VERTICAL) != 0;
    }

    return isEnabled() && can;
  }

  /**
   * Also starts a nested scroll with its own parent on that axis, so the chain continues upward;
   * onStopNestedScroll ends both.
   */
  @Override
  public void onNestedScrollAccepted(View child, View target, int axes) {
    parentHelper.onNestedScrollAccepted(child, target, axes);

    if(isHorizontal()){
      startNestedScroll(axes & View.SCROLL_AXIS_HORIZONTAL);
    }else{
      startNestedScroll(axes & View.SCROLL_AXIS_VERTICAL);
    }
  }

  @Override
  public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
  }

  @Override
  public int getNestedScrollAxes() {
    return parentHelper.getNestedScrollAxes();
  }

  @Override
  public void onStopNestedScroll(View target) {
    parentHelper.onStopNestedScroll(target);
    stopNestedScroll();
  }

  @Override
  public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
  }

  /**
   * The nested-scrolling child methods from here on delegate to childHelper, which talks to this
   * view's own parent.
   */
  @Override
  public void setNestedScrollingEnabled(boolean enabled) {
    childHelper.setNestedScrollingEnabled(enabled);
  }

  @Override
  public boolean isNestedScrollingEnabled() {
    return childHelper.isNestedScrollingEnabled();
  }

  @Override
  public boolean startNestedScroll(int axes) {
    return childHelper.startNestedScroll(axes);
  }

  @Override
  public void stopNestedScroll() {
    childHelper.stopNestedScroll();
  }

  @Override
  public boolean hasNestedScrollingParent() {
    return childHelper.hasNestedScrollingParent();
  }

  @Override
  public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
    return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
  }

  @Override
  public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
    return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
  }

  /**
   * Flings from a nested child are offered to this view's own parent, and the parent's answer is
   * returned.
   */
  @Override
  public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
    return dispatchNestedPreFling(velocityX,velocityY);
  }

  @Override
  public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
    return dispatchNestedFling(velocityX,velocityY, consumed);
  }

  @Override
  public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
    return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
  }

  @Override
  public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
    return childHelper.dispatchNestedPreFling(velocityX, velocityY);
  }
}
