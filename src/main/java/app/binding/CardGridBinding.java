/*
 * Binds a view tree that already exists. bind searches the root's descendants for 69 required
 * views in the ASCII order of their id names, and stops at the first one that is absent with a
 * NullPointerException naming that id. When every view is found and the root casts to
 * MaterialCardView, the constructor stores each view twice: once in a numbered field (card1 to
 * card34, text1 to text30, image1 to image4, layout1) and once in a field named after its id. Both
 * sets refer to the same objects. The class keeps no reference to the root and has no inflate
 * method, so callers must inflate the tree and hold on to its root themselves.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R;

/**
 * Holds 140 final view references and nothing else. Every field is set once in the constructor and
 * never changed afterwards.
 */
public final class CardGridBinding {
   /**
    * Card numbers follow the ASCII order of the card ids that bind looks up. For example, card1 is
    * aCard, card3 is cCard, and card4 is capsCard, because capsCard sorts after cCard and cTv.
    * card34 is zCard.
    */
   public final MaterialCardView card1;

   /**
    * Fields are declared in string order of their names (card1, card10, ..., card19, card2), which
    * has no effect at runtime. card10 is the tenth card id, emojiCard, not the tenth letter.
    */
   public final MaterialCardView card10;

   public final MaterialCardView card11;

   public final MaterialCardView card12;

   public final MaterialCardView card13;

   public final MaterialCardView card14;

   public final MaterialCardView card15;

   public final MaterialCardView card16;

   public final MaterialCardView card17;

   public final MaterialCardView card18;

   public final MaterialCardView card19;

   public final MaterialCardView card2;

   public final MaterialCardView card20;

   public final MaterialCardView card21;

   public final MaterialCardView card22;

   public final MaterialCardView card23;

   public final MaterialCardView card24;

   public final MaterialCardView card25;

   public final MaterialCardView card26;

   public final MaterialCardView card27;

   public final MaterialCardView card28;

   public final MaterialCardView card29;

   public final MaterialCardView card3;

   public final MaterialCardView card30;

   public final MaterialCardView card31;

   public final MaterialCardView card32;

   public final MaterialCardView card33;

   public final MaterialCardView card34;

   public final MaterialCardView card4;

   public final MaterialCardView card5;

   public final MaterialCardView card6;

   public final MaterialCardView card7;

   public final MaterialCardView card8;

   public final MaterialCardView card9;

   /**
    * Images are numbered among image views only: image1 is capsIv, image2 is clearIv, image3 is
    * emojiIv and image4 is enterIv. An image's number therefore says nothing about which card
    * number holds it.
    */
   public final ImageView image1;

   public final ImageView image2;

   /**
    * This is the only image field typed AppCompatImageView, because bind casts the emojiIv view to
    * that class. An ordinary ImageView under that id fails the cast.
    */
   public final AppCompatImageView image3;

   public final ImageView image4;

   /**
    * This is the only LinearLayout in the binding. bind requires it under the keyboardParentLayout
    * id, and the constructor also exposes it under three named fields.
    */
   public final LinearLayout layout1;

   /**
    * Text numbers count TextView ids only, so they drift from the card numbers once an image card
    * comes earlier in the order. text1 to text3 pair with card1 to card3, but text4 pairs with
    * card6 (commaCard), because card4 and card5 hold images. Example: dotTv is the sixth text id
    * (aTv, bTv, cTv, commaTv, dTv, dotTv), so it is text6, while its card is card8.
    */
   public final TextView text1;

   public final TextView text10;

   public final TextView text11;

   public final TextView text12;

   public final TextView text13;

   public final TextView text14;

   public final TextView text15;

   public final TextView text16;

   public final TextView text17;

   public final TextView text18;

   public final TextView text19;

   public final TextView text2;

   public final TextView text20;

   public final TextView text21;

   public final TextView text22;

   public final TextView text23;

   public final TextView text24;

   public final TextView text25;

   public final TextView text26;

   public final TextView text27;

   public final TextView text28;

   public final TextView text29;

   public final TextView text3;

   /**
    * text30 is zTv and pairs with card34. The text count trails the card count by four, one for
    * each card whose content is an image rather than a TextView.
    */
   public final TextView text30;

   public final TextView text4;

   public final TextView text5;

   public final TextView text6;

   public final TextView text7;

   public final TextView text8;

   public final TextView text9;

   // The key names (ids of res/layout/keyboard_preview.xml) the preview sheets use.
   public final MaterialCardView aCard;
   /**
    * Each named field receives the same constructor argument as one numbered field. Reading or
    * changing aTv therefore reads or changes text1; no view exists twice.
    */
   public final TextView aTv;
   public final MaterialCardView bCard;
   public final TextView bTv;
   public final MaterialCardView cCard;
   public final TextView cTv;
   public final MaterialCardView capsCard;
   /**
    * capsIv, clearIv, emojiIv and enterIv are the four image contents. Every other card's content
    * ends in Tv and is a TextView.
    */
   public final ImageView capsIv;
   public final MaterialCardView clearCard;
   public final ImageView clearIv;
   public final MaterialCardView commaCard;
   public final TextView commaTv;
   /**
    * dCard is card7 and dTv is text5. The three non-letter cards caps, clear and comma sort before
    * d, and two of them hold images, which leaves comma as the only extra text before d.
    */
   public final MaterialCardView dCard;
   public final TextView dTv;
   /**
    * dotCard is card8 with text6. dot sorts after dTv and before eCard in ASCII order, so it
    * pushes every later letter's card number up by one more.
    */
   public final MaterialCardView dotCard;
   public final TextView dotTv;
   public final MaterialCardView eCard;
   public final TextView eTv;
   public final MaterialCardView emojiCard;
   public final AppCompatImageView emojiIv;
   public final MaterialCardView enterCard;
   public final ImageView enterIv;
   /**
    * fCard is card12 and fTv is text8. The emoji and enter cards before it hold images, so the
    * text number does not move for them.
    */
   public final MaterialCardView fCard;
   public final TextView fTv;
   public final MaterialCardView gCard;
   public final TextView gTv;
   public final MaterialCardView hCard;
   public final TextView hTv;
   public final MaterialCardView iCard;
   public final TextView iTv;
   public final MaterialCardView jCard;
   public final TextView jTv;
   /**
    * kCard is card17: the 11 letters a to k plus the six non-letter cards caps, clear, comma, dot,
    * emoji and enter. kTv is text13: the 11 letters plus comma and dot.
    */
   public final MaterialCardView kCard;
   public final TextView kTv;
   /**
    * Same object as layout1, keyboardBackground and keyboardLayout. A background or visibility set
    * through any of these four names applies to the one LinearLayout.
    */
   public final LinearLayout keyboardParentLayout;
   /**
    * lCard is card18, even though l is the twelfth letter, because six non-letter cards sort
    * before it. The LinearLayout found between kTv and lCard is not a card, so it does not shift
    * this number.
    */
   public final MaterialCardView lCard;
   public final TextView lTv;
   public final MaterialCardView mCard;
   public final TextView mTv;
   public final MaterialCardView nCard;
   public final TextView nTv;
   public final MaterialCardView oCard;
   public final TextView oTv;
   /**
    * oneTwoThreeCard sorts between oTv and pCard in ASCII order ("on" follows "oT"), so it is
    * card22 with text18. Every later card and text is shifted by one more.
    */
   public final MaterialCardView oneTwoThreeCard;
   public final TextView oneTwoThreeTv;
   /**
    * pCard is card23 and pTv is text19. That is 16 letters plus seven earlier non-letter cards,
    * and 16 letters plus three earlier non-letter texts.
    */
   public final MaterialCardView pCard;
   public final TextView pTv;
   public final MaterialCardView qCard;
   public final TextView qTv;
   public final MaterialCardView rCard;
   public final TextView rTv;
   public final MaterialCardView sCard;
   public final TextView sTv;
   /**
    * spaceCard sorts after sTv and before tCard, so it is card27 with text23. That makes it the
    * last non-letter card and the last shift in both numberings.
    */
   public final MaterialCardView spaceCard;
   public final TextView spaceTv;
   public final MaterialCardView tCard;
   public final TextView tTv;
   public final MaterialCardView uCard;
   public final TextView uTv;
   public final MaterialCardView vCard;
   public final TextView vTv;
   public final MaterialCardView wCard;
   public final TextView wTv;
   public final MaterialCardView xCard;
   public final TextView xTv;
   public final MaterialCardView yCard;
   public final TextView yTv;
   /**
    * zCard is card34: 26 letters plus the eight non-letter cards caps, clear, comma, dot, emoji,
    * enter, oneTwoThree and space.
    */
   public final MaterialCardView zCard;
   public final TextView zTv;
   /**
    * Not looked up under its own id. bind never searches for a view named keyboardBackground; the
    * constructor fills this field from layout1.
    */
   public final LinearLayout keyboardBackground;
   /**
    * Also filled from layout1, so this field always holds the view found at keyboardParentLayout.
    * A view with the id keyboardLayout, if the tree has one, is not what this field refers to.
    */
   public final LinearLayout keyboardLayout;

   /**
    * Parameters alternate each card with its content view in the same order that bind finds them,
    * with layout1 placed between card17's text and card18. Swapping two parameters of the same
    * type, such as two TextViews, still compiles but silently pairs the wrong views with the named
    * fields. This parameter list, the lookups in bind and both assignment blocks must therefore
    * change together.
    */
   public CardGridBinding(MaterialCardView card1, TextView text1, MaterialCardView card2, TextView text2, MaterialCardView card3, TextView text3, MaterialCardView card4, ImageView image1, MaterialCardView card5, ImageView image2, MaterialCardView card6, TextView text4, MaterialCardView card7, TextView text5, MaterialCardView card8, TextView text6, MaterialCardView card9, TextView text7, MaterialCardView card10, AppCompatImageView image3, MaterialCardView card11, ImageView image4, MaterialCardView card12, TextView text8, MaterialCardView card13, TextView text9, MaterialCardView card14, TextView text10, MaterialCardView card15, TextView text11, MaterialCardView card16, TextView text12, MaterialCardView card17, TextView text13, LinearLayout layout1, MaterialCardView card18, TextView text14, MaterialCardView card19, TextView text15, MaterialCardView card20, TextView text16, MaterialCardView card21, TextView text17, MaterialCardView card22, TextView text18, MaterialCardView card23, TextView text19, MaterialCardView card24, TextView text20, MaterialCardView card25, TextView text21, MaterialCardView card26, TextView text22, MaterialCardView card27, TextView text23, MaterialCardView card28, TextView text24, MaterialCardView card29, TextView text25, MaterialCardView card30, TextView text26, MaterialCardView card31, TextView text27, MaterialCardView card32, TextView text28, MaterialCardView card33, TextView text29, MaterialCardView card34, TextView text30) {
      super();
      // The first block stores each of the 69 arguments in its numbered field, in parameter order.
      this.card1 = card1;
      this.text1 = text1;
      this.card2 = card2;
      this.text2 = text2;
      this.card3 = card3;
      this.text3 = text3;
      this.card4 = card4;
      this.image1 = image1;
      this.card5 = card5;
      this.image2 = image2;
      this.card6 = card6;
      this.text4 = text4;
      this.card7 = card7;
      this.text5 = text5;
      this.card8 = card8;
      this.text6 = text6;
      this.card9 = card9;
      this.text7 = text7;
      this.card10 = card10;
      this.image3 = image3;
      this.card11 = card11;
      this.image4 = image4;
      this.card12 = card12;
      this.text8 = text8;
      this.card13 = card13;
      this.text9 = text9;
      this.card14 = card14;
      this.text10 = text10;
      this.card15 = card15;
      this.text11 = text11;
      this.card16 = card16;
      this.text12 = text12;
      this.card17 = card17;
      this.text13 = text13;
      this.layout1 = layout1;
      this.card18 = card18;
      this.text14 = text14;
      this.card19 = card19;
      this.text15 = text15;
      this.card20 = card20;
      this.text16 = text16;
      this.card21 = card21;
      this.text17 = text17;
      this.card22 = card22;
      this.text18 = text18;
      this.card23 = card23;
      this.text19 = text19;
      this.card24 = card24;
      this.text20 = text20;
      this.card25 = card25;
      this.text21 = text21;
      this.card26 = card26;
      this.text22 = text22;
      this.card27 = card27;
      this.text23 = text23;
      this.card28 = card28;
      this.text24 = text24;
      this.card29 = card29;
      this.text25 = text25;
      this.card30 = card30;
      this.text26 = text26;
      this.card31 = card31;
      this.text27 = text27;
      this.card32 = card32;
      this.text28 = text28;
      this.card33 = card33;
      this.text29 = text29;
      this.card34 = card34;
      this.text30 = text30;
      // The second block maps the same arguments to names taken from the ids they were found under
      // in bind. card1 was found at aCard, so it becomes aCard. Adding a view needs a new
      // parameter, a numbered assignment and a named assignment, all kept in matching order.
      this.aCard = card1;
      this.aTv = text1;
      this.bCard = card2;
      this.bTv = text2;
      this.cCard = card3;
      this.cTv = text3;
      // capsCard takes card4, but capsIv takes image1 rather than a text. The fourth card's
      // content is the first image view, which is why text4 moves on to commaTv.
      this.capsCard = card4;
      this.capsIv = image1;
      this.clearCard = card5;
      this.clearIv = image2;
      this.commaCard = card6;
      this.commaTv = text4;
      this.dCard = card7;
      this.dTv = text5;
      this.dotCard = card8;
      this.dotTv = text6;
      this.eCard = card9;
      this.eTv = text7;
      // emojiCard and enterCard are card10 and card11, with image3 and image4. Text numbering
      // pauses across them, so the next text, fTv, is text8.
      this.emojiCard = card10;
      this.emojiIv = image3;
      this.enterCard = card11;
      this.enterIv = image4;
      this.fCard = card12;
      this.fTv = text8;
      this.gCard = card13;
      this.gTv = text9;
      this.hCard = card14;
      this.hTv = text10;
      this.iCard = card15;
      this.iTv = text11;
      this.jCard = card16;
      this.jTv = text12;
      this.kCard = card17;
      this.kTv = text13;
      // keyboardParentLayout takes layout1, which bind found between kTv and lCard. It is not a
      // card, so neither the card numbers nor the text numbers move past it.
      this.keyboardParentLayout = layout1;
      this.lCard = card18;
      this.lTv = text14;
      this.mCard = card19;
      this.mTv = text15;
      this.nCard = card20;
      this.nTv = text16;
      this.oCard = card21;
      this.oTv = text17;
      this.oneTwoThreeCard = card22;
      this.oneTwoThreeTv = text18;
      this.pCard = card23;
      this.pTv = text19;
      this.qCard = card24;
      this.qTv = text20;
      this.rCard = card25;
      this.rTv = text21;
      this.sCard = card26;
      this.sTv = text22;
      this.spaceCard = card27;
      this.spaceTv = text23;
      this.tCard = card28;
      this.tTv = text24;
      this.uCard = card29;
      this.uTv = text25;
      this.vCard = card30;
      this.vTv = text26;
      this.wCard = card31;
      this.wTv = text27;
      this.xCard = card32;
      this.xTv = text28;
      this.yCard = card33;
      this.yTv = text29;
      this.zCard = card34;
      this.zTv = text30;
      // These two assignments make three named fields alias layout1, one more than any other view
      // in the binding has.
      this.keyboardBackground = layout1;
      this.keyboardLayout = layout1;
   }

   /**
    * Takes a root that is already inflated; it inflates nothing and attaches nothing. It returns a
    * binding only when all 69 lookups succeed and the root casts to MaterialCardView. Otherwise it
    * throws and never returns null: a NullPointerException for the first missing id, or a
    * ClassCastException for a view of the wrong class.
    */
   public static CardGridBinding bind(View root) {
      // id is set just before each lookup to the id about to be searched. When a lookup returns
      // null and control falls out of the nesting, id still names that first missing view.
      // Starting it at aCard means the very first failure is reported correctly too.
      int id = R.id.aCard;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself, and returns null when the root is not a ViewGroup. In that case this first
      // lookup fails and the error names aCard.
      MaterialCardView card1 = (MaterialCardView)ViewBindings.findChildViewById(root, R.id.aCard);
      // Each null check guards everything after it, so a missing view skips every later lookup and
      // only the first absent id in ASCII order is reported. Example: a tree lacking both kTv and
      // zCard fails at kTv and never searches for zCard. Restoring kTv then brings up the zCard
      // error on the next bind.
      if(card1 != null) {
         id = R.id.aTv;
         // The cast runs before the null check. A view of another class under a required id throws
         // ClassCastException here instead of reaching the missing-view message, while a null
         // result casts without error.
         TextView text1 = (TextView)ViewBindings.findChildViewById(root, R.id.aTv);
         if(text1 != null) {
            id = R.id.bCard;
            MaterialCardView card2 = (MaterialCardView)ViewBindings.findChildViewById(root, R.id.bCard);
            if(card2 != null) {
               id = R.id.bTv;
               TextView text2 = (TextView)ViewBindings.findChildViewById(root, R.id.bTv);
               if(text2 != null) {
                  id = R.id.cCard;
                  MaterialCardView card3 = (MaterialCardView)ViewBindings.findChildViewById(root, R.id.cCard);
                  if(card3 != null) {
                     id = R.id.cTv;
                     TextView text3 = (TextView)ViewBindings.findChildViewById(root, R.id.cTv);
                     if(text3 != null) {
                        // capsCard is searched after cTv because lowercase "a" sorts after
                        // uppercase "T" in ASCII. This lookup position is what makes caps card4
                        // rather than a later card.
                        id = R.id.capsCard;
                        MaterialCardView card4 = (MaterialCardView)ViewBindings.findChildViewById(root, R.id.capsCard);
                        if(card4 != null) {
                           id = R.id.capsIv;
                           // This is the first image lookup. The cast accepts any ImageView
                           // subclass, so an AppCompatImageView placed under capsIv also passes.
                           ImageView image1 = (ImageView)ViewBindings.findChildViewById(root, R.id.capsIv);
                           if(image1 != null) {
                              id = R.id.clearCard;
                              MaterialCardView card5 = (MaterialCardView)ViewBindings.findChildViewById(root, R.id.clearCard);
                              if(card5 != null) {
                                 id = R.id.clearIv;
                                 ImageView image2 = (ImageView)ViewBindings.findChildViewById(root, R.id.clearIv);
                                 if(image2 != null) {
                                    id = R.id.commaCard;
                                    MaterialCardView card6 = (MaterialCardView)ViewBindings.findChildViewById(root, R.id.commaCard);
                                    if(card6 != null) {
                                       id = R.id.commaTv;
                                       TextView text4 = (TextView)ViewBindings.findChildViewById(root, R.id.commaTv);
                                       if(text4 != null) {
                                          id = R.id.dCard;
                                          MaterialCardView card7 = (MaterialCardView)ViewBindings.findChildViewById(root, R.id.dCard);
                                          if(card7 != null) {
                                             id = R.id.dTv;
                                             TextView text5 = (TextView)ViewBindings.findChildViewById(root, R.id.dTv);
                                             if(text5 != null) {
                                                id = R.id.dotCard;
                                                MaterialCardView card8 = (MaterialCardView)ViewBindings.findChildViewById(root, R.id.dotCard);
                                                if(card8 != null) {
                                                   id = R.id.dotTv;
                                                   TextView text6 = (TextView)ViewBindings.findChildViewById(root, R.id.dotTv);
                                                   if(text6 != null) {
                                                      id = R.id.eCard;
                                                      MaterialCardView card9 = (MaterialCardView)ViewBindings.findChildViewById(root, R.id.eCard);
                                                      if(card9 != null) {
                                                         id = R.id.eTv;
                                                         TextView text7 = (TextView)ViewBindings.findChildViewById(root, R.id.eTv);
                                                         if(text7 != null) {
                                                            id = R.id.emojiCard;
                                                            MaterialCardView card10 = (MaterialCardView)ViewBindings.findChildViewById(root, R.id.emojiCard);
                                                            if(card10 != null) {
                                                               id = R.id.emojiIv;
                                                               // This is the only lookup cast to
                                                               // AppCompatImageView. A plain ImageView under
                                                               // emojiIv throws ClassCastException at this point.
                                                               AppCompatImageView image3 = (AppCompatImageView)ViewBindings.findChildViewById(root, R.id.emojiIv);
                                                               if(image3 != null) {
                                                                  id = R.id.enterCard;
                                                                  MaterialCardView card11 = (MaterialCardView)ViewBindings.findChildViewById(root, R.id.enterCard);
                                                                  if(card11 != null) {
                                                                     id = R.id.enterIv;
                                                                     ImageView image4 = (ImageView)ViewBindings.findChildViewById(root, R.id.enterIv);
                                                                     if(image4 != null) {
                                                                        // Cards resume after the two image cards emoji and
                                                                        // enter. The fTv lookup that follows is the eighth
                                                                        // TextView found, hence text8.
                                                                        id = R.id.fCard;
                                                                        MaterialCardView card12 = (MaterialCardView)ViewBindings.findChildViewById(root, R.id.fCard);
                                                                        if(card12 != null) {
                                                                           id = R.id.fTv;
                                                                           TextView text8 = (TextView)ViewBindings.findChildViewById(root, R.id.fTv);
                                                                           if(text8 != null) {
                                                                              id = R.id.gCard;
                                                                              MaterialCardView card13 = (MaterialCardView)ViewBindings.findChildViewById(root, R.id.gCard);
                                                                              if(card13 != null) {
                                                                                 id = R.id.gTv;
                                                                                 TextView text9 = (TextView)ViewBindings.findChildViewById(root, R.id.gTv);
                                                                                 if(text9 != null) {
                                                                                    id = R.id.hCard;
                                                                                    MaterialCardView card14 = (MaterialCardView)ViewBindings.findChildViewById(root, R.id.hCard);
                                                                                    if(card14 != null) {
                                                                                       id = R.id.hTv;
                                                                                       TextView text10 = (TextView)ViewBindings.findChildViewById(root, R.id.hTv);
                                                                                       if(text10 != null) {
                                                                                          id = R.id.iCard;
                                                                                          MaterialCardView card15 = (MaterialCardView)ViewBindings.findChildViewById(root, R.id.iCard);
                                                                                          if(card15 != null) {
                                                                                             id = R.id.iTv;
                                                                                             TextView text11 = (TextView)ViewBindings.findChildViewById(root, R.id.iTv);
                                                                                             if(text11 != null) {
                                                                                                id = R.id.jCard;
                                                                                                MaterialCardView card16 = (MaterialCardView)ViewBindings.findChildViewById(root, R.id.jCard);
                                                                                                if(card16 != null) {
                                                                                                   id = R.id.jTv;
                                                                                                   TextView text12 = (TextView)ViewBindings.findChildViewById(root, R.id.jTv);
                                                                                                   if(text12 != null) {
                                                                                                      id = R.id.kCard;
                                                                                                      MaterialCardView card17 = (MaterialCardView)ViewBindings.findChildViewById(root, R.id.kCard);
                                                                                                      if(card17 != null) {
                                                                                                         id = R.id.kTv;
                                                                                                         TextView text13 = (TextView)ViewBindings.findChildViewById(root, R.id.kTv);
                                                                                                         if(text13 != null) {
                                                                                                            id = R.id.keyboardParentLayout;
                                                                                                            // This is the only LinearLayout lookup, placed by
                                                                                                            // ASCII order between kTv and lCard. Any subclass of
                                                                                                            // LinearLayout passes the cast.
                                                                                                            LinearLayout layout1 = (LinearLayout)ViewBindings.findChildViewById(root, R.id.keyboardParentLayout);
                                                                                                            if(layout1 != null) {
                                                                                                               id = R.id.lCard;
                                                                                                               MaterialCardView card18 = (MaterialCardView)ViewBindings.findChildViewById(root, R.id.lCard);
                                                                                                               if(card18 != null) {
                                                                                                                  id = R.id.lTv;
                                                                                                                  TextView text14 = (TextView)ViewBindings.findChildViewById(root, R.id.lTv);
                                                                                                                  if(text14 != null) {
                                                                                                                     id = R.id.mCard;
                                                                                                                     MaterialCardView card19 = (MaterialCardView)ViewBindings.findChildViewById(root, R.id.mCard);
                                                                                                                     if(card19 != null) {
                                                                                                                        id = R.id.mTv;
                                                                                                                        TextView text15 = (TextView)ViewBindings.findChildViewById(root, R.id.mTv);
                                                                                                                        if(text15 != null) {
                                                                                                                           id = R.id.nCard;
                                                                                                                           MaterialCardView card20 = (MaterialCardView)ViewBindings.findChildViewById(root, R.id.nCard);
                                                                                                                           if(card20 != null) {
                                                                                                                              id = R.id.nTv;
                                                                                                                              TextView text16 = (TextView)ViewBindings.findChildViewById(root, R.id.nTv);
                                                                                                                              if(text16 != null) {
                                                                                                                                 id = R.id.oCard;
                                                                                                                                 MaterialCardView card21 = (MaterialCardView)ViewBindings.findChildViewById(root, R.id.oCard);
                                                                                                                                 if(card21 != null) {
                                                                                                                                    id = R.id.oTv;
                                                                                                                                    TextView text17 = (TextView)ViewBindings.findChildViewById(root, R.id.oTv);
                                                                                                                                    if(text17 != null) {
                                                                                                                                       id = R.id.oneTwoThreeCard;
                                                                                                                                       // oneTwoThreeCard is searched after oTv because "on"
                                                                                                                                       // sorts after "oT". The order affects only which
                                                                                                                                       // missing id gets reported first, but the numbered
                                                                                                                                       // fields depend on the same order.
                                                                                                                                       MaterialCardView card22 = (MaterialCardView)ViewBindings.findChildViewById(root, R.id.oneTwoThreeCard);
                                                                                                                                       if(card22 != null) {
                                                                                                                                          id = R.id.oneTwoThreeTv;
                                                                                                                                          TextView text18 = (TextView)ViewBindings.findChildViewById(root, R.id.oneTwoThreeTv);
                                                                                                                                          if(text18 != null) {
                                                                                                                                             id = R.id.pCard;
                                                                                                                                             MaterialCardView card23 = (MaterialCardView)ViewBindings.findChildViewById(root, R.id.pCard);
                                                                                                                                             if(card23 != null) {
                                                                                                                                                id = R.id.pTv;
                                                                                                                                                TextView text19 = (TextView)ViewBindings.findChildViewById(root, R.id.pTv);
                                                                                                                                                if(text19 != null) {
                                                                                                                                                   id = R.id.qCard;
                                                                                                                                                   MaterialCardView card24 = (MaterialCardView)ViewBindings.findChildViewById(root, R.id.qCard);
                                                                                                                                                   if(card24 != null) {
                                                                                                                                                      id = R.id.qTv;
                                                                                                                                                      TextView text20 = (TextView)ViewBindings.findChildViewById(root, R.id.qTv);
                                                                                                                                                      if(text20 != null) {
                                                                                                                                                         id = R.id.rCard;
                                                                                                                                                         MaterialCardView card25 = (MaterialCardView)ViewBindings.findChildViewById(root, R.id.rCard);
                                                                                                                                                         if(card25 != null) {
                                                                                                                                                            id = R.id.rTv;
                                                                                                                                                            TextView text21 = (TextView)ViewBindings.findChildViewById(root, R.id.rTv);
                                                                                                                                                            if(text21 != null) {
                                                                                                                                                               id = R.id.sCard;
                                                                                                                                                               MaterialCardView card26 = (MaterialCardView)ViewBindings.findChildViewById(root, R.id.sCard);
                                                                                                                                                               if(card26 != null) {
                                                                                                                                                                  id = R.id.sTv;
                                                                                                                                                                  TextView text22 = (TextView)ViewBindings.findChildViewById(root, R.id.sTv);
                                                                                                                                                                  if(text22 != null) {
                                                                                                                                                                     id = R.id.spaceCard;
                                                                                                                                                                     // spaceCard comes after sTv for the same ASCII
                                                                                                                                                                     // reason, and it is the last non-letter card
                                                                                                                                                                     // searched.
                                                                                                                                                                     MaterialCardView card27 = (MaterialCardView)ViewBindings.findChildViewById(root, R.id.spaceCard);
                                                                                                                                                                     if(card27 != null) {
                                                                                                                                                                        id = R.id.spaceTv;
                                                                                                                                                                        TextView text23 = (TextView)ViewBindings.findChildViewById(root, R.id.spaceTv);
                                                                                                                                                                        if(text23 != null) {
                                                                                                                                                                           id = R.id.tCard;
                                                                                                                                                                           MaterialCardView card28 = (MaterialCardView)ViewBindings.findChildViewById(root, R.id.tCard);
                                                                                                                                                                           if(card28 != null) {
                                                                                                                                                                              id = R.id.tTv;
                                                                                                                                                                              TextView text24 = (TextView)ViewBindings.findChildViewById(root, R.id.tTv);
                                                                                                                                                                              if(text24 != null) {
                                                                                                                                                                                 id = R.id.uCard;
                                                                                                                                                                                 MaterialCardView card29 = (MaterialCardView)ViewBindings.findChildViewById(root, R.id.uCard);
                                                                                                                                                                                 if(card29 != null) {
                                                                                                                                                                                    id = R.id.uTv;
                                                                                                                                                                                    TextView text25 = (TextView)ViewBindings.findChildViewById(root, R.id.uTv);
                                                                                                                                                                                    if(text25 != null) {
                                                                                                                                                                                       id = R.id.vCard;
                                                                                                                                                                                       MaterialCardView card30 = (MaterialCardView)ViewBindings.findChildViewById(root, R.id.vCard);
                                                                                                                                                                                       if(card30 != null) {
                                                                                                                                                                                          id = R.id.vTv;
                                                                                                                                                                                          TextView text26 = (TextView)ViewBindings.findChildViewById(root, R.id.vTv);
                                                                                                                                                                                          if(text26 != null) {
                                                                                                                                                                                             id = R.id.wCard;
                                                                                                                                                                                             MaterialCardView card31 = (MaterialCardView)ViewBindings.findChildViewById(root, R.id.wCard);
                                                                                                                                                                                             if(card31 != null) {
                                                                                                                                                                                                id = R.id.wTv;
                                                                                                                                                                                                TextView text27 = (TextView)ViewBindings.findChildViewById(root, R.id.wTv);
                                                                                                                                                                                                if(text27 != null) {
                                                                                                                                                                                                   id = R.id.xCard;
                                                                                                                                                                                                   MaterialCardView card32 = (MaterialCardView)ViewBindings.findChildViewById(root, R.id.xCard);
                                                                                                                                                                                                   if(card32 != null) {
                                                                                                                                                                                                      id = R.id.xTv;
                                                                                                                                                                                                      TextView text28 = (TextView)ViewBindings.findChildViewById(root, R.id.xTv);
                                                                                                                                                                                                      if(text28 != null) {
                                                                                                                                                                                                         id = R.id.yCard;
                                                                                                                                                                                                         MaterialCardView card33 = (MaterialCardView)ViewBindings.findChildViewById(root, R.id.yCard);
                                                                                                                                                                                                         if(card33 != null) {
                                                                                                                                                                                                            id = R.id.yTv;
                                                                                                                                                                                                            TextView text29 = (TextView)ViewBindings.findChildViewById(root, R.id.yTv);
                                                                                                                                                                                                            if(text29 != null) {
                                                                                                                                                                                                               id = R.id.zCard;
                                                                                                                                                                                                               MaterialCardView card34 = (MaterialCardView)ViewBindings.findChildViewById(root, R.id.zCard);
                                                                                                                                                                                                               if(card34 != null) {
                                                                                                                                                                                                                  id = R.id.zTv;
                                                                                                                                                                                                                  // zTv is the last of the 69 lookups. Entering the
                                                                                                                                                                                                                  // body of its null check means every required view
                                                                                                                                                                                                                  // exists and has the expected class.
                                                                                                                                                                                                                  TextView text30 = (TextView)ViewBindings.findChildViewById(root, R.id.zTv);
                                                                                                                                                                                                                  if(text30 != null) {
                                                                                                                                                                                                                     // the root view must be a MaterialCardView, though it is not kept
                                                                                                                                                                                                                     MaterialCardView rootCard = (MaterialCardView)root;
                                                                                                                                                                                                                     // Arguments go in the constructor's order, which
                                                                                                                                                                                                                     // matches the lookup order above. The root is not
                                                                                                                                                                                                                     // passed, so the returned binding cannot give it
                                                                                                                                                                                                                     // back.
                                                                                                                                                                                                                     return new CardGridBinding(card1, text1, card2, text2, card3, text3, card4, image1, card5, image2, card6, text4, card7, text5, card8, text6, card9, text7, card10, image3, card11, image4, card12, text8, card13, text9, card14, text10, card15, text11, card16, text12, card17, text13, layout1, card18, text14, card19, text15, card20, text16, card21, text17, card22, text18, card23, text19, card24, text20, card25, text21, card26, text22, card27, text23, card28, text24, card29, text25, card30, text26, card31, text27, card32, text28, card33, text29, card34, text30);
                                                                                                                                                                                                                  }
                                                                                                                                                                                                               }
                                                                                                                                                                                                            }
                                                                                                                                                                                                         }
                                                                                                                                                                                                      }
                                                                                                                                                                                                   }
                                                                                                                                                                                                }
                                                                                                                                                                                             }
                                                                                                                                                                                          }
                                                                                                                                                                                       }
                                                                                                                                                                                    }
                                                                                                                                                                                 }
                                                                                                                                                                              }
                                                                                                                                                                           }
                                                                                                                                                                        }
                                                                                                                                                                     }
                                                                                                                                                                  }
                                                                                                                                                               }
                                                                                                                                                            }
                                                                                                                                                         }
                                                                                                                                                      }
                                                                                                                                                   }
                                                                                                                                                }
                                                                                                                                             }
                                                                                                                                          }
                                                                                                                                       }
                                                                                                                                    }
                                                                                                                                 }
                                                                                                                              }
                                                                                                                           }
                                                                                                                        }
                                                                                                                     }
                                                                                                                  }
                                                                                                               }
                                                                                                            }
                                                                                                         }
                                                                                                      }
                                                                                                   }
                                                                                                }
                                                                                             }
                                                                                          }
                                                                                       }
                                                                                    }
                                                                                 }
                                                                              }
                                                                           }
                                                                        }
                                                                     }
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only by falling out of the nesting after a null lookup. getResourceName turns the
      // stored integer id into a full name of the form package:type/entry, so the message ends
      // with something like id/kTv instead of a bare number.
      String missingId = root.getResources().getResourceName(id);
      // NullPointerException is unchecked, so callers need no throws clause. Because the method
      // throws before constructing anything, no partly filled binding is ever returned.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
