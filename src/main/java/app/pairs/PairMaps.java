package app.pairs;

import c5.hb1;

import util.result.a_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import b7.d_2;

import app.pairs.c_2;

public class PairMaps extends hb1 {
   public static final Map pairsToMap(ArrayList list) {
      switch(list.size()) {
      case 0:
         return c_2.h;
      case 1:
         a_2 pair = (a_2)list.get(0);
         d_2.d(pair, "pair");
         // The one-pair result is an immutable singleton map, while two or more pairs give a
         // mutable LinkedHashMap.
         Map map = Collections.singletonMap(pair.h, pair.i);
         d_2.c(map, "singletonMap(pair.first, pair.second)");
         return map;
      default:
         LinkedHashMap linkedMap = new LinkedHashMap(hb1.b(list.size()));
         putAllPairs(list, linkedMap);
         return linkedMap;
      }
   }

   public static final void putAllPairs(ArrayList list, LinkedHashMap map) {
      Iterator iterator = list.iterator();

      while(iterator.hasNext()) {
         a_2 pair;
         pair = (a_2)iterator.next();
         // For a repeated key the later pair's value wins, but the key keeps the position of its
         // first occurrence.
         map.put(pair.h, pair.i);
      }
   }
}
