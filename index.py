import os, re, json, sys
ROOT='src/main/java'
decl_re_kt = re.compile(r'^(\s*)(?:(?:public|private|internal|protected|open|abstract|sealed|data|inner|enum|annotation|value|inline|fun|expect|actual|companion|final|external)\s+)*(class|interface|object|typealias)\s+([A-Za-z_][A-Za-z0-9_]*)', re.M)
decl_re_java = re.compile(r'^(\s*)(?:(?:public|private|protected|static|final|abstract|sealed|non-sealed|strictfp)\s+)*(class|interface|enum|@interface|record)\s+([A-Za-z_][A-Za-z0-9_]*)', re.M)
topfun_re = re.compile(r'^(?:(?:public|private|internal|inline|suspend|operator|infix|tailrec|@\w+(?:\([^)]*\))?)\s+)*fun\s+(?:<[^>]*>\s*)?(?:([A-Za-z_][\w.<>?, *]*)\.)?([A-Za-z_]\w*)\s*\(', re.M)
topval_re = re.compile(r'^(?:(?:public|private|internal|const|lateinit|@\w+(?:\([^)]*\))?)\s+)*(?:val|var)\s+(?:<[^>]*>\s*)?(?:([A-Za-z_][\w.<>?, *]*)\.)?([A-Za-z_]\w*)\s*[:=]', re.M)
files={}
pkgs={}  # pkg -> set of names
for dp,dn,fn in os.walk(ROOT):
    for f in fn:
        p=os.path.join(dp,f)
        if not (f.endswith('.kt') or f.endswith('.java')): continue
        s=open(p,encoding='utf-8',errors='replace').read()
        m=re.search(r'^\s*package\s+([\w.]+)',s,re.M)
        pkg=m.group(1) if m else ''
        names=[]
        if f.endswith('.kt'):
            for m in decl_re_kt.finditer(s):
                names.append((len(m.group(1)),m.group(3),m.group(2)))
            tops=[('fun',m.group(2)) for m in topfun_re.finditer(s)]+[('val',m.group(2)) for m in topval_re.finditer(s)]
        else:
            for m in decl_re_java.finditer(s):
                names.append((len(m.group(1)),m.group(3),m.group(2)))
            tops=[]
        imports=re.findall(r'^\s*import\s+([\w.]+(?:\.\*)?)(?:\s+as\s+(\w+))?',s,re.M)
        files[p]=dict(pkg=pkg,decls=names,tops=tops,imports=imports)
        d=pkgs.setdefault(pkg,{})
        for ind,n,k in names:
            d.setdefault(n,[]).append(p)
        for k,n in tops:
            d.setdefault(n,[]).append(p)
json.dump(dict(files=files,pkgs={k:v for k,v in pkgs.items()}),open('scratch/index.json','w'))
print(len(files),len(pkgs))
