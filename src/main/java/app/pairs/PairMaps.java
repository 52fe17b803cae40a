/*
 * Converts a list of kotlin Pair objects into a Map whose type depends on the list size: the
 * shared empty map for none, a one-entry singletonMap for one, and otherwise a LinkedHashMap
 * presized with mapCapacity and filled in list order by putAllPairs.
 */
package app.pairs;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class PairMaps {
   public static final Map pairsToMap(ArrayList list) {
      switch(list.size()) {
      case 0:
         return MapsKt.emptyMap();
      case 1:
         Pair pair = (Pair)list.get(0);
         Intrinsics.checkNotNullParameter(pair, "pair");
         Map map = Collections.singletonMap(pair.getFirst(), pair.getSecond());
         Intrinsics.checkNotNullExpressionValue(map, "singletonMap(pair.first, pair.second)");
         return map;
      default:
         LinkedHashMap linkedMap = new LinkedHashMap(MapsKt.mapCapacity(list.size()));
         putAllPairs(list, linkedMap);
         return linkedMap;
      }
   }

   public static final void putAllPairs(ArrayList list, LinkedHashMap map) {
      Iterator iterator = list.iterator();

      while(iterator.hasNext()) {
         Pair pair;
         pair = (Pair)iterator.next();
         // A repeated first value replaces the earlier value, while the key keeps its first
         // position in iteration order.
         map.put(pair.getFirst(), pair.getSecond());
      }
   }
}
