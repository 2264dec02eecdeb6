/*
 * Sorts an int array indirectly: it leaves the caller's values array in place and quicksorts a
 * parallel array of positions, so that reading values through it gives ascending order. The
 * constructor fills indices with 0 to n-1, getSortIndexes runs the sort over the whole range, and
 * quickSort recurses on both sides of each partition point. The swaps inside partition move only
 * index entries.
 */
package unnamed;

import com.musicg.math.quicksort.QuickSort;

/**
 <h1>Index Sorter</h1>
*/
public
class
IndexSorter
extends
   QuickSort
{
                                   private
                                        int
                                    []
                                    values;


                                   private
                                        int
                                    []
                                    indices;
                                        public
                                              IndexSorter
   (
     final  int[]          _values
   )
   {
     // Keeps a reference to the caller's array, so changing its contents before getSortIndexes
     // changes the result.
     this.values     = _values;
     this.indices = new int[_values.length];

     for ( int i = 0; i < this.indices.length; i ++ )
     {
       this.indices[i] = i;
     }

   }

                                    private
                                        int
                                    partition
   ( final     int    []     _values
   , final     int    []     _indexes
   , final     int           _lowerIndex
   , final     int           _higherIndex
   )
   {
                                        // Takes the entry at _higherIndex as pivot and scans in
                                        // from both ends. For values {30,10,20}: the pivot is 20,
                                        // the scans stop at positions 0 and 1 and swap them,
                                        // giving indices {1,0,2}; the next scans cross with irr 1
                                        // and j 0, and the final swap gives {1,2,0}, returning 1.
                                        int
     irr                     =   _lowerIndex
                             -   1
                             ;
                                        int
      j                      =   _higherIndex
                             ;
     for
     (
       ;
     ;
     )
     {
       // The pivot itself ends this scan, since no value is less than itself, so irr never passes
       // _higherIndex.
       while
       (
            _values [ _indexes[++irr] ]
          <
            _values [ _indexes[ _higherIndex ] ]
       )
       {
       }

       while
       (
            _values [  _indexes[_higherIndex] ]
          <
            _values [  _indexes[--j]          ]
       )
       {
         // This break keeps j from running below _lowerIndex when the pivot is smaller than every
         // value in the range.
         if ( j == _lowerIndex )
         {
           break;
         }
       }

       if ( irr >= j )
       {
         break;
       }

       swap( _values, _indexes, irr, j);

     }

     swap( _values, _indexes, irr, _higherIndex);

     return irr;
   }

                                        private
                                        void
                                    quickSort
   ( final     int     []            _a
   , final     int     []            _indices
   , final     int                   _lowerIndex
   , final     int                   _higherIndex
   )
   {
                                        int
     j = _higherIndex;

     if
     (
          j
        <=
          _lowerIndex
     )
     {
       return;
     }

                                        int
     irr
     =
       partition
       ( _a
       , _indices
       , _lowerIndex
       , j
       )
     ;

     quickSort
     (
       _a
     , _indices
     , _lowerIndex
     , irr -1
     )
     ;

     quickSort
     (
       _a,
       _indices,
       irr + 1,
       j
     )
     ;

   }

                                          private
                                          void
                                    sortIndices ()
    {
      quickSort
      (
         this.values
      ,  this.indices
      ,  0
      ,  this.indices.length - 1
      );
    };

                                    private
                                        void
                                    swap
   ( final     int   []            _values
   , final     int   []            _indices
   , final     int                 _a
   , final     int                 _b
   )
   {
                                        int
     t = _indices[_a];

    _indices[_a] = _indices[_b];
    _indices[_b] = t         ;

   };
                                        @Override
                                         public
                                        int
                                    []
                                    getSortIndexes()
    {
      // Each call sorts the same array again and returns it, not a copy, so later changes by the
      // caller also change this instance's state.
      sortIndices();

      return this.indices ;
    }


};
