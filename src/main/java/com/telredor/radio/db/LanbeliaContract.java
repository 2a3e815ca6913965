/*
 * Defines the tables of lava.db as empty marker classes and turns their annotations into SQL by
 * reflection. getTables returns the registered classes in insertion order, and the two other
 * helpers read the Table annotation of a single class.
 */
package com.telredor.radio.db;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The tables of the older app's database lava.db: each is a class with a {@link Tables.Table} annotation that gives
 * its name and column definitions.
 */
public final class LanbeliaContract {

	private LanbeliaContract() {
	}

	public static final class Tables {

		/**
		 * Runtime retention is what lets getAnnotation find the definition; with a shorter
		 * retention every lookup would return null.
		 */
		@Retention(RetentionPolicy.RUNTIME)
		@Target(ElementType.TYPE)
		public @interface Table {
			/** 表名 */
			String name();

			/** 列定义 */
			String columns();
		}

		public static abstract class AbstractTable {
		}

		/** 操作日志, LanbeliaDB.cleanDatabase 清空它 */
		@Table(name = "operation_log", columns = "_id INTEGER PRIMARY KEY AUTOINCREMENT")
		public static final class OperationLog extends AbstractTable {
		}

		private static final Set<Class<? extends AbstractTable>> TABLES;

		static {
			Set<Class<? extends AbstractTable>> tables = new LinkedHashSet<Class<? extends AbstractTable>>();
			tables.add(OperationLog.class);
			TABLES = Collections.unmodifiableSet(tables);
		}

		public static Set<Class<? extends AbstractTable>> getTables() {
			return TABLES;
		}

		public static String getTableName(Class<? extends AbstractTable> table) {
			// A class without the Table annotation makes getAnnotation return null, so this throws
			// NullPointerException.
			return table.getAnnotation(Table.class).name();
		}

		public static List<String> getCreateStatments(Class<? extends AbstractTable> table) {
			Table define = table.getAnnotation(Table.class);
			List<String> statements = new ArrayList<String>();
			// For OperationLog this yields "CREATE TABLE IF NOT EXISTS operation_log (_id INTEGER
			// PRIMARY KEY AUTOINCREMENT);", which does nothing on a database that already has the
			// table.
			statements.add("CREATE TABLE IF NOT EXISTS " + define.name() + " (" + define.columns() + ");");
			return statements;
		}
	}
}
