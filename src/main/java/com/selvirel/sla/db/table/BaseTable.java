/*
 * Base class for the table classes: it wraps an SQLiteDatabase and turns raw SQL queries into a
 * callback per row. query runs the SQL and feeds each row to a RowVisitor. queryList pairs the
 * shared listCollector visitor with a RowMapper to fill a list, and queryFirst, queryCount and
 * queryFirstString build on that to return a single value.
 */
package com.selvirel.sla.db.table;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTable {

	// //////////////////////////////////////////////////////////////////
	// Classes
	// //////////////////////////////////////////////////////////////////

	public static interface RowVisitor {
		/**
		 * Returning true stops the row walk in forEachRow; the two extra arguments are passed
		 * through unchanged.
		 */
		public boolean visit(Cursor c, Object user1, Object user1_5);
	};

	public static interface RowMapper {
		public Object map(Cursor c);
	};

	// //////////////////////////////////////////////////////////////////
	// Static fields
	// //////////////////////////////////////////////////////////////////

	private static final RowVisitor listCollector = new RowVisitor() {

		// Expects user1 to be a RowMapper and user1_5 a List. Rows mapped to null are skipped, and
		// returning false keeps the walk going over all rows.
		public boolean visit(Cursor c, Object user1, Object user1_5) {
			Object mapped = ((RowMapper) user1).map(c);
			if (mapped != null) {
				((List<Object>) user1_5).add(mapped);
			}
			return false;
		}
	};

	// //////////////////////////////////////////////////////////////////
	// Static methods
	// //////////////////////////////////////////////////////////////////

	@SuppressWarnings("unchecked")
	public static void forEachRow(Cursor c, RowVisitor visitor, Object user1, Object user2) {
		if (c != null && visitor != null) {
			while (c.moveToNext()) {
				if (visitor.visit(c, user1, user2)) {
					break;
				}
			}
		}
	}

	@SuppressWarnings("unchecked")
	public static void forEachRowAndClose(Cursor c, RowVisitor visitor, Object user1, Object user2) {
		try {
			forEachRow(c, visitor, user1, user2);
		} finally {
			if (c != null) {
				c.close();
			}
		}
	}

	// //////////////////////////////////////////////////////////////////
	// Fields
	// //////////////////////////////////////////////////////////////////

	public SQLiteDatabase database;

	// //////////////////////////////////////////////////////////////////
	// Constructor
	// //////////////////////////////////////////////////////////////////

	public BaseTable(SQLiteDatabase db) {
		database = db;
	}

	// //////////////////////////////////////////////////////////////////
	// Public methods
	// //////////////////////////////////////////////////////////////////

	public void execute(String sql) {
		database.execSQL(sql);
	}

	/**
	 * Does nothing when database is null. Any exception is printed and swallowed, so callers
	 * cannot tell a failed query from one with no rows. The cursor is closed in every case.
	 */
	public void query(String sql, RowVisitor visitor, Object user1, Object user2) {
		if (database == null) {
			return;
		}
		Cursor c = null;
		try {
			c = database.rawQuery(sql, null);
			forEachRow(c, visitor, user1, user2);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
				c = null;
			}
		}
	}

	public int count(String sql) {
		return queryCount(sql);
	}

	/**
	 * Reads column 0 of the first row; an empty result or a failed query gives 0.
	 */
	public int queryCount(String sql) {
		Integer count = (Integer) queryFirst(sql, new RowMapper() {
			public Object map(Cursor c) {
				return Integer.valueOf(c.getInt(0));
			}
		});

		if (count != null) {
			return count.intValue();
		}

		return 0;
	}

	public void queryList(String sql, List<?> destList, RowMapper mapper) {
		query(sql, listCollector, mapper, destList);
	}

	/**
	 * Maps every row into a list and keeps only the first, so a query that matches many rows still
	 * reads them all.
	 */
	public Object queryFirst(String sql, RowMapper mapper) {
		List<Object> list = new ArrayList<Object>();
		queryList(sql, list, mapper);
		return list.size() > 0 ? list.get(0) : null;
	}

	public String queryFirstString(String sql) {
		String result = (String) queryFirst(sql, new RowMapper() {
			public Object map(Cursor c) {
				return c.getString(0);
			}
		});

		return result != null ? result : null;
	}
}
