/*
 * Gives grid span widths for a game menu by the menu's game type, where some positions in a
 * repeating pattern take two spans and the rest take one.
 */
package app.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dalvivel.luvlingualanguages.VCMenuGameV3;

public final class GameSpanLookup extends GridLayoutManager.SpanSizeLookup
   {
      public final VCMenuGameV3 menu;

      public GameSpanLookup(VCMenuGameV3 menu)
      {
         this.menu = menu;
      }

      @Override
      public int getSpanSize(int position)
      {
         if(menu.gameType.equals("CourseV3")) {
           // Every seventh position is wide, for example 0, 7 and 14, while 1 through 6 are
           // narrow.
           if(position%7==0) return 2; else return 1;
         } else if(menu.gameType.equals("WordPuzzle")) {
           if(position%4==0 || position%4==3) return 2; else return 1;
         } else
         {
           if (position%6==0 || position%6==5) return 2; else return 1;
         }
      }
   }
