package jalralio.smodulos.controller;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import jalralio.smodulos.jpa.VentaConf;

/** Stand-in for the ERP's sales settings controller. */
public class VentaConfController {

    private EntityManagerFactory emf;

    public void setEntityManagerFactory(EntityManagerFactory emf) {
        this.emf = emf;
    }

    public EntityManager getEntityManager() {
        return emf.createEntityManager();
    }

    public VentaConf find(Integer id) {
        EntityManager em = getEntityManager();
        try {
            return em.find(VentaConf.class, id);
        } finally {
            em.close();
        }
    }
}
