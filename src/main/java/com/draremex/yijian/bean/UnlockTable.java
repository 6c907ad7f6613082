/*
 * Stores whether an unlock key is unlocked. Its fields are mapped for ORMLite into table
 * "RateTable". The id field instead carries a LiteOrm primary-key annotation and has no ORMLite
 * @DatabaseField.
 */
package com.draremex.yijian.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

@DatabaseTable(tableName = "RateTable")
public class UnlockTable implements Serializable {

    private static final long serialVersionUID = 6937836975518847095L;

    @DatabaseField
    public String unlockKey;

    @DatabaseField
    public boolean unlockStatus;
    @PrimaryKey(AssignType.BY_MYSELF)
    public int id;
}
