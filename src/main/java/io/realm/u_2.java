package io.realm;

import io.realm.internal.Table;

import java.util.LinkedHashSet;
import java.util.Set;

class u_2 extends h0_2 {

  u_2(a_2 realm, io.realm.internal.b_2 schemaSource) {
    super(realm, schemaSource);
  }

  // Returns the schema of every model class known to the realm's configuration.
  @Override
  public Set<f0_2> d() {
    // The model classes come from the configuration, not from the tables in the file.
    io.realm.internal.p_2 schemaMediator = f.a0().o();
    Set modelClasses = schemaMediator.k();
    // LinkedHashSet keeps the order of the mediator's class set.
    Set<f0_2> objectSchemas = new LinkedHashSet<f0_2>(modelClasses.size());
    for (Class modelClass : (Set<Class>) modelClasses) {
      String className = schemaMediator.m(modelClass);
      objectSchemas.add(o(className));
    }
    return objectSchemas;
  }

  // Returns the schema of the named class, or null when its table doesn't exist.
  public f0_2 o(String className) {
    b(className, "Null or empty class names are not allowed");
    String internalTableName = Table.r(className);
    // A configured class with no table gives null, and d() adds that null to its set.
    if (!f.m0().hasTable(internalTableName)) {
      return null;
    }
    Table table = f.m0().getTable(internalTableName);
    return new t_2(f, this, table, f(className));
  }
}
